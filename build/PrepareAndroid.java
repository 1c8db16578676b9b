/*
 * main builds one aapt command line, and each unpackAll pass appends to that list and to the
 * package list before aapt runs once at the end. unpackAll expands every listed AAR under
 * target/aars, merges its class jars into a class directory through unzip, and adds its res after
 * fixIds has edited its value files. Main AARs are handled before test AARs, so their -S entries
 * follow the app's own res in that order.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml): unpacks each AAR that
 * dependency:build-classpath listed, puts its classes on the class path (test-only AARs on the
 * test class path), and runs Debian's aapt over the app's res and the AARs' res, making R and the
 * resource package that Robolectric reads.
 * Arguments: project dir, target dir, framework-res.apk.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        // -m makes aapt create package directories under the -J path; the app's own res is the
        // first -S.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-S", project.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>(List.of("com.belrito.theme1", "com.belrito.base"));
        unpackAll(target, target.resolve("aars.txt"), target.resolve("classes"), command, packages);
        unpackAll(target, target.resolve("test-aars.txt"), target.resolve("test-classes"), command, packages);
        Path generated = target.resolve("generated-sources/aapt");
        Files.createDirectories(generated);
        // Packages are joined with colons, so [a, b, c] gives "a:b:c"; these options come after
        // every -S that unpackAll added.
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", generated.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit from aapt fails the step and names the whole command.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);
    }

    static void unpackAll(Path target, Path list, Path classes, List<String> command, List<String> packages)
            throws IOException {
        // A missing or blank list means no AARs of this kind; the list is one line of paths joined
        // by the platform path separator (':' on Unix).
        if (!Files.exists(list)) return;
        String text = Files.readString(list).trim();
        if (text.isEmpty()) return;
        for (String aar : text.split(File.pathSeparator)) {
            // For example, /repo/foo-1.2.aar gives foo-1.2; each AAR gets its own directory, which
            // is overwritten on every run.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            unzip(Paths.get(aar), dir, null);
            Path jar = dir.resolve("classes.jar");
            // A later jar's entry replaces an earlier one of the same name.
            if (Files.exists(jar)) unzip(jar, classes, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path lib : jars) unzip(lib, classes, classes);
                }
            }
            Path res = dir.resolve("res");
            // A res tree that holds only empty directories is not passed to aapt and adds no
            // package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixIds(res);
                command.add("-S");
                command.add(res.toString());
                // The first package attribute in the manifest is taken; a missing manifest makes
                // readString throw and stops the build.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static boolean hasFiles(Path res) throws IOException {
        try (var walk = Files.walk(res)) {
            return walk.anyMatch(Files::isRegularFile);
        }
    }

    /** This aapt rejects {@code <id name=.../>} in values: it wants {@code <item type="id" .../>}. */
    static void fixIds(Path res) throws IOException {
        try (var walk = Files.walk(res)) {
            // Only .xml files directly inside a values* directory are edited, such as
            // res/values-de/strings.xml; the Iterable cast lets readString's IOException leave the
            // loop, which a lambda could not.
            for (Path xml : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String s = Files.readString(xml);
                // Only the opening is rewritten: <id name="x"/> becomes <item type="id"
                // name="x"/>.
                String fixed = s.replaceAll("<id name=", "<item type=\"id\" name=");
                if (!fixed.equals(s)) Files.writeString(xml, fixed);
            }
        }
    }

    /** Unzips a file into dir; for a jar (classesOnly set) META-INF is skipped but for Kotlin module files. */
    static void unzip(Path zip, Path dir, Path classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // For jars, META-INF/MANIFEST.MF is dropped while META-INF/x.kotlin_module is
                // kept.
                if (classesOnly != null && n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                Path out = dir.resolve(n).normalize();
                // normalize folds '..' first, so an entry such as ../x that resolves outside dir
                // is skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // A file entry may arrive without its directory entry, so its parents are
                    // created here.
                    Files.createDirectories(out.getParent());
                    // Only the current entry is copied, because the stream reports its end at the
                    // end of the entry.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
