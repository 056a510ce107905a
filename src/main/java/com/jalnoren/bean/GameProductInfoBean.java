/*
 * Plain holder for a game build's project, product, version and package identifiers, each kept as
 * a string behind matching getters and setters, with no validation or defaults.
 */
package com.jalnoren.bean;

public class GameProductInfoBean {
    /**
     * All five fields start null until set, and the getters return them unchanged.
     */
    private String projectID;//项目ID
    private String productID;//产品ID
    private String verID;//游戏版本
    /**
     * Kept as text like verID, so numeric comparison needs parsing by the caller.
     */
    private String verCode;//版本号
    private String packageName;//包名

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVerID() {
        return verID;
    }

    public void setVerID(String verID) {
        this.verID = verID;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
