/*
 * Arithmetic in the integers modulo 929, using exponent and logarithm tables built from a
 * generator so that multiplication and inverses become table lookups. ModulusPoly does all of its
 * coefficient math through it, and a shared instance with generator 3 is kept as GF929.
 */
package reedsolomon;

public final class ModulusGf {
    public static final ModulusGf GF929 = new ModulusGf(929, 3);
    public final int[] expTable;
    public final int[] logTable;
    public final ModulusPoly one;
    public final ModulusPoly zero;

    public ModulusGf(int modulus, int generator) {
        this.expTable = new int[modulus];
        this.logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            this.expTable[i] = x;
            x = (x * generator) % modulus;
        }
        // The log loop stops at modulus - 1 because, for a generator of full order,
        // expTable[modulus - 1] wraps back to 1 and would overwrite logTable[1] = 0.
        for (int i = 0; i < modulus - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new ModulusPoly(this, new int[]{0});
        this.one = new ModulusPoly(this, new int[]{1});
    }

    public int add(int a, int b) {
        return (a + b) % 929;
    }

    /**
     * Builds coefficient * x^degree as the coefficient followed by degree zeros, e.g. degree 2 and
     * coefficient 5 give {5, 0, 0}; a zero coefficient returns the shared zero and a negative
     * degree throws.
     */
    public ModulusPoly buildMonomial(int degree, int coefficient) {
        if (degree >= 0) {
            if (coefficient == 0) {
                return this.zero;
            }
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new ModulusPoly(this, coefficients);
        }
        throw new IllegalArgumentException();
    }

    public int inverse(int num) {
        if (num != 0) {
            // The inverse of g^k is g^(928 - k), since g^928 = 1; for num = 1 the log is 0 and
            // index 928 gives back 1.
            return this.expTable[(929 - this.logTable[num]) - 1];
        }
        throw new ArithmeticException();
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exp = this.expTable;
        int[] log = this.logTable;
        // Exponents add modulo 928, the size of the multiplicative group.
        return exp[(log[a] + log[b]) % 928];
    }

    public int subtract(int a, int b) {
        return add(a, 929 - b);
    }
}
