/*
 * Polynomials over a ModulusGf field, stored highest degree first with leading zeros trimmed, so
 * coefficients[0] is nonzero except in the zero polynomial {0}. Arithmetic returns a new
 * ModulusPoly or reuses an operand or the field's zero, every coefficient operation goes through
 * the field, and operations between two polynomials require fields that are equal.
 */
package reedsolomon;

public final class ModulusPoly {
    public final ModulusGf field;
    public final int[] coefficients;

    /**
     * Trimming keeps the array length at degree + 1 and lets isZero check one entry; e.g. {0, 0,
     * 5, 1} becomes {5, 1}, all-zero input becomes {0}, and an empty array throws. An array that
     * needs no trimming is kept as passed, not copied.
     */
    public ModulusPoly(ModulusGf field, int[] coefficients) {
        if (coefficients.length != 0) {
            this.field = field;
            int length = coefficients.length;
            if (length <= 1 || coefficients[0] != 0) {
                this.coefficients = coefficients;
                return;
            }
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[(length - firstNonZero)];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    public ModulusPoly add(ModulusPoly other) {
        if (this.field.equals(other.field)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            // After this swap smallerCoefficients holds the longer array (the argument's on a tie)
            // and largerCoefficients the shorter one.
            if (smallerCoefficients.length <= largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            int[] sumDiff = new int[smallerCoefficients.length];
            int lengthDiff = smallerCoefficients.length - largerCoefficients.length;
            // The longer polynomial's extra high-degree terms are copied unchanged and the rest
            // are added aligned at the constant term; e.g. {1, 0, 2} plus {3, 928} gives {1, 3,
            // 930 mod 929 = 1}.
            System.arraycopy(smallerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < smallerCoefficients.length; i++) {
                sumDiff[i] = this.field.add(largerCoefficients[i - lengthDiff], smallerCoefficients[i]);
            }
            return new ModulusPoly(this.field, sumDiff);
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    /**
     * Horner's rule from the highest coefficient: for 2x + 3 at x = 5 it takes 2, then 2 * 5 + 3 =
     * 13. x = 0 returns the constant term and x = 1 the coefficient sum, both without multiplying.
     */
    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int size = this.coefficients.length;
        if (a == 1) {
            int result = 0;
            for (int coefficient : this.coefficients) {
                result = this.field.add(result, coefficient);
            }
            return result;
        }
        int result = this.coefficients[0];
        for (int i = 1; i < size; i++) {
            ModulusGf modulusGf = this.field;
            result = modulusGf.add(modulusGf.multiply(a, result), this.coefficients[i]);
        }
        return result;
    }

    public int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree counts from the end because coefficients are stored highest first; a negative
        // degree or one above getDegree() indexes out of range.
        return coefficients[(coefficients.length - 1) - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        // Relies on the trimming invariant that only the zero polynomial has a zero leading entry.
        return this.coefficients[0] == 0;
    }

    /**
     * Scaling by 0 returns the field's shared zero and by 1 returns this, so callers may get the
     * same object back.
     */
    public ModulusPoly multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return this.field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = this.coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new ModulusPoly(this.field, product);
    }

    public ModulusPoly multiply(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero() || other.isZero()) {
            return this.field.zero;
        } else {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Term i of this and term j of other land at index i + j, so lengths m and n give a
            // product of length m + n - 1.
            int[] product = new int[((aLength + bLength) - 1)];
            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    int index = i + j;
                    ModulusGf modulusGf = this.field;
                    product[index] = modulusGf.add(product[index], modulusGf.multiply(aCoeff, bCoefficients[j]));
                }
            }
            return new ModulusPoly(this.field, product);
        }
    }

    public ModulusPoly negate() {
        int size = this.coefficients.length;
        int[] negative = new int[size];
        for (int i = 0; i < size; i++) {
            // Each coefficient becomes 929 - c through the field, so 5 becomes 924 and 0 stays 0
            // thanks to the modulo in add.
            negative[i] = this.field.subtract(0, this.coefficients[i]);
        }
        return new ModulusPoly(this.field, negative);
    }

    public ModulusPoly subtract(ModulusPoly other) {
        if (this.field.equals(other.field)) {
            return other.isZero() ? this : add(other.negate());
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    public String toString() {
        // Terms print from highest degree down with zeros skipped, and a coefficient of 1 is left
        // out except on the constant term, e.g. {1, 0, 3} prints x^2 + 3.
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
