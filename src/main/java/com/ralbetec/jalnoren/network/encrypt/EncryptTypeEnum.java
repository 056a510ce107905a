package com.ralbetec.jalnoren.network.encrypt;

/**
 * How request bodies and the ClientHeaderInfo header are encrypted.
 */
public enum EncryptTypeEnum {
    AES(1);

    private final int type;

    EncryptTypeEnum(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
