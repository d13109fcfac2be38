/*
 * Carries a flat set of app settings in plain fields with a getter and setter each, and no logic
 * of its own: version strings for iOS and Android, a download link, display strings and flags.
 * Nothing is checked or derived. Each setter stores its argument as given and each getter returns
 * the stored value, so a caller sees null for an unset String and 0 for an unset int.
 */
package com.mellemex.caihuaprogram.entiy;

public class VersionData {
    private String iosLatestVersion;
    private String iosCheckVersion;
    private String androidCheckVersion;
    private String androidLatestVersion;
    /**
     * This flag is a String, unlike androidIsForce and isHideParty, which are ints, so callers
     * compare it as text and must handle null.
     */
    private String isHideWechat;
    private String wechat;
    private String indexTitleButton;
    private String androidDownloadUrl;
    /**
     * A primitive int, so it reads as 0 when never set, and an absent value looks the same as an
     * explicit 0.
     */
    private int androidIsForce;
    private String androidForceVersion;
    private String payBackground;
    /**
     * Also an int, so the same rule holds: an unset value reads as 0.
     */
    private int isHideParty;
    /**
     * Stored apart from androidCheckVersion, and nothing in the class relates one value to the
     * other.
     */
    private String androidAllCheckVersion;

    public String getIosCheckVersion() {
        return iosCheckVersion;
    }

    public void setIosCheckVersion(String iosCheckVersion) {
        this.iosCheckVersion = iosCheckVersion;
    }

    public String getIosLatestVersion() {
        return iosLatestVersion;
    }

    public void setIosLatestVersion(String iosLatestVersion) {
        this.iosLatestVersion = iosLatestVersion;
    }

    public String getAndroidCheckVersion() {
        return androidCheckVersion;
    }

    public void setAndroidCheckVersion(String androidCheckVersion) {
        this.androidCheckVersion = androidCheckVersion;
    }

    public String getAndroidLatestVersion() {
        return androidLatestVersion;
    }

    public void setAndroidLatestVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    public String getIsHideWechat() {
        return isHideWechat;
    }

    public void setIsHideWechat(String isHideWechat) {
        this.isHideWechat = isHideWechat;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getIndexTitleButton() {
        return indexTitleButton;
    }

    public void setIndexTitleButton(String indexTitleButton) {
        this.indexTitleButton = indexTitleButton;
    }


    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public int getAndroidIsForce() {
        return androidIsForce;
    }

    public void setAndroidIsForce(int androidIsForce) {
        this.androidIsForce = androidIsForce;
    }

    public String getAndroidForceVersion() {
        return androidForceVersion;
    }

    public void setAndroidForceVersion(String androidForceVersion) {
        this.androidForceVersion = androidForceVersion;
    }

    public String getPayBackground() {
        return payBackground;
    }

    public void setPayBackground(String payBackground) {
        this.payBackground = payBackground;
    }

    public int getIsHideParty() {
        return isHideParty;
    }

    public void setIsHideParty(int isHideParty) {
        this.isHideParty = isHideParty;
    }

    public String getAndroidAllCheckVersion() {
        return androidAllCheckVersion;
    }

    public void setAndroidAllCheckVersion(String androidAllCheckVersion) {
        this.androidAllCheckVersion = androidAllCheckVersion;
    }
}
