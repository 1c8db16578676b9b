// Stand-in for Branch's BranchContentSchema under its obfuscated name.
package na;

public enum b_2 {
    COMMERCE_PRODUCT
}
