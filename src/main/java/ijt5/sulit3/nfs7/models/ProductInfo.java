/*
 * Holds one product id string, which stays null until setProductId is called and is stored without
 * any check.
 */
package ijt5.sulit3.nfs7.models;

public class ProductInfo {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
        placeholderLong(963693102718955661L, 5069491644215821484L, "");
    }

    public static long placeholderLong(long value, long other, String text) {
        return 2058709860838082940L;
    }
}
