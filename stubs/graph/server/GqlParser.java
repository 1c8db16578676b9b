// Stand-in for the storefront GraphQL server: parses the query text the client sends into
// operation, fields (alias, arguments, selections) and inline fragments.
package graph.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a single query or mutation, or a bare selection set taken as a query, into nested Sel
 * records. Arguments become Java values, and bare enum names are wrapped in EnumValue. It reads
 * less than a GraphQL parser: variables, named fragments, directives on fields, block strings and
 * any further operation in the same document are syntax errors here.
 */
final class GqlParser {
    /** A selected field, or an inline fragment when typeCondition is set. */
    static final class Sel {
        String alias;
        String name;
        String typeCondition;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Sel> selections = new ArrayList<>();

        String key() { return alias != null ? alias : name; }
    }

    /** Enum values (bare names in the text) are kept apart from strings. */
    static final class EnumValue {
        final String name;
        EnumValue(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }

    static final class Operation {
        String type;
        List<Sel> selections;
    }

    static final class SyntaxError extends RuntimeException {
        SyntaxError(String message) { super(message); }
    }

    private final String s;
    private int i;

    private GqlParser(String s) { this.s = s; }

    static Operation parse(String text) {
        GqlParser p = new GqlParser(text);
        Operation op = new Operation();
        p.skip();
        if (p.peek() == '{') {
            op.type = "query";
        } else {
            op.type = p.name();
            if (!op.type.equals("query") && !op.type.equals("mutation")) throw p.error("Unexpected " + op.type);
            p.skip();
            if (Character.isLetter(p.peek())) p.name();   // operation name
            p.skip();
            // Operation directives are read and thrown away, so @inContext never changes the
            // country or language of the answer as it does on the real storefront API.
            while (p.peek() == '@') {                     // directives such as @inContext(...)
                p.i++;
                p.name();
                p.skip();
                if (p.peek() == '(') p.arguments();
                p.skip();
            }
        }
        op.selections = p.selectionSet();
        p.skip();
        if (p.i < p.s.length()) throw p.error("Unexpected text after the document");
        return op;
    }

    private SyntaxError error(String message) {
        return new SyntaxError("Parse error on \"" + (i < s.length() ? String.valueOf(s.charAt(i)) : "end of input")
                + "\" at " + i + ": " + message);
    }

    private void skip() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == ',') i++;
            else if (c == '#') { while (i < s.length() && s.charAt(i) != '\n') i++; }
            else break;
        }
    }

    private char peek() { return i < s.length() ? s.charAt(i) : '\0'; }

    private void expect(char c) {
        skip();
        if (peek() != c) throw error("expected '" + c + "'");
        i++;
    }

    private String name() {
        skip();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
        if (start == i) throw error("expected a name");
        return s.substring(start, i);
    }

    private List<Sel> selectionSet() {
        expect('{');
        List<Sel> list = new ArrayList<>();
        skip();
        while (peek() != '}') {
            if (i >= s.length()) throw error("unclosed selection set");
            list.add(selection());
            skip();
        }
        i++;
        if (list.isEmpty()) throw error("empty selection set");
        return list;
    }

    private Sel selection() {
        Sel sel = new Sel();
        if (s.startsWith("...", i)) {
            i += 3;
            String on = name();
            if (!on.equals("on")) throw error("named fragments are not supported");
            sel.typeCondition = name();
            sel.selections = selectionSet();
            return sel;
        }
        String first = name();
        skip();
        if (peek() == ':') {
            i++;
            sel.alias = first;
            sel.name = name();
        } else {
            sel.name = first;
        }
        skip();
        if (peek() == '(') sel.args = arguments();
        skip();
        if (peek() == '{') sel.selections = selectionSet();
        return sel;
    }

    private Map<String, Object> arguments() {
        expect('(');
        Map<String, Object> args = new LinkedHashMap<>();
        skip();
        while (peek() != ')') {
            String n = name();
            expect(':');
            if (args.containsKey(n)) throw error("There can be only one argument named \"" + n + "\"");
            args.put(n, value());
            skip();
            if (i >= s.length()) throw error("unclosed argument list");
        }
        i++;
        return args;
    }

    private Object value() {
        skip();
        char c = peek();
        if (c == '"') return string();
        if (c == '[') {
            i++;
            List<Object> list = new ArrayList<>();
            skip();
            while (peek() != ']') {
                if (i >= s.length()) throw error("unclosed list");
                list.add(value());
                skip();
            }
            i++;
            return list;
        }
        if (c == '{') {
            i++;
            Map<String, Object> obj = new LinkedHashMap<>();
            skip();
            while (peek() != '}') {
                String n = name();
                expect(':');
                obj.put(n, value());
                skip();
                if (i >= s.length()) throw error("unclosed input object");
            }
            i++;
            return obj;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = i++;
            while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            return num.contains(".") || num.contains("e") || num.contains("E")
                    ? (Object) Double.valueOf(num) : (Object) Long.valueOf(num);
        }
        if (c == '$') throw error("variables are not supported");
        String n = name();
        if (n.equals("true")) return Boolean.TRUE;
        if (n.equals("false")) return Boolean.FALSE;
        if (n.equals("null")) return null;
        return new EnumValue(n);
    }

    private String string() {
        i++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw error("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') break;
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
