// Stand-in for ExoPlayer's Consumer under its obfuscated name.
package a5;

public interface h_2<T> {
    void accept(T t);
}
