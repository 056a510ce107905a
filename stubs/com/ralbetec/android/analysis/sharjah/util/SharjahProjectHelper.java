// Stand-in for the Sharjah analytics SDK: the project and product ids sent with every event.
package com.ralbetec.android.analysis.sharjah.util;

public class SharjahProjectHelper {
    private static int projectID;
    private static int productID;

    public static int getProjectID() {
        return projectID;
    }

    public static void setProjectID(int id) {
        projectID = id;
    }

    public static int getProductID() {
        return productID;
    }

    public static void setProductID(int id) {
        productID = id;
    }
}
