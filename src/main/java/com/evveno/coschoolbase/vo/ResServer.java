/*
 * Holds a resource server's domain, area code, client id and validate code, and builds two request
 * URLs from them. The first is for an upload, and the second saves files by the ids the upload
 * returns. Both put domainName directly before the path, so it needs its trailing slash.
 */
package com.evveno.coschoolbase.vo;

import java.util.Locale;

/**
 * 资源服务器地址
 */
@SuppressWarnings("WeakerAccess")
public class ResServer {
    /**
     * 域名
     */
    private String domainName;
    /**
     * 市区代码
     */
    private String areaCode;
    /**
     * 客户端ID
     */
    private String clientId;
    /**
     * 验证码
     */
    private String validateCode;

    /**
     * 拼接上传url
     *
     * @return url
     */
    public String buildUrl() {
        // Locale.ROOT keeps the %d digits ASCII, and the sequence is the current time in
        // milliseconds, so calls made in different milliseconds give different URLs. Values are
        // inserted without URL encoding, and a null field appears as the text "null".
        return String.format(Locale.ROOT,
                "%sfile/upload?clientId=%s&validateCode=%s&areaCode=%s&type=image&sequence=%d&validateFlag=false",
                domainName, clientId, validateCode, areaCode, System.currentTimeMillis());
    }

    /**
     * 拼接文件存储路径 Url
     *
     * @param ids 上传成功之后返回的文件 id
     * @return 文件保存 Url
     */
    public String buildSaveUrl(String ids) {
        // Only %s conversions appear, so the default locale does not change the output; ids is
        // inserted as given.
        return String.format(Locale.getDefault(),
                "%sfile/save?clientId=%s&validateCode=%s&ids=%s",
                domainName, clientId, validateCode, ids);
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
