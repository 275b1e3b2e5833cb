package com.talbeto.sdk.bean;

/**
 * Reply to a bind request: result 0 is accepted (2: refused on the watch). When the watch wants
 * the app to authenticate, it sends random data, kept here as a hex string.
 */
public class TGBindResult {
    private int result;
    private int encryptedVersion;
    private String randomData;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getEncryptedVersion() {
        return encryptedVersion;
    }

    public void setEncryptedVersion(int encryptedVersion) {
        this.encryptedVersion = encryptedVersion;
    }

    public String getRandomData() {
        return randomData;
    }

    public void setRandomData(String randomData) {
        this.randomData = randomData;
    }

    /**
     * Stores the raw bytes as upper-case hex; an empty array gives an empty string.
     */
    public void setRandomData(byte[] randomData) {
        StringBuilder sb = new StringBuilder();
        for (byte b : randomData) {
            sb.append(String.format("%02X", b & 0xff));
        }
        this.randomData = sb.toString();
    }
}
