/*
 * Persisted user settings: a write-only balance, look and gift codes, a first-gift-check flag and
 * a gift list stored as one string.
 */
package com.ralvoria.sayhi.prefs;

public interface SettingsStore {

    void setBalance(String balance);

    void setLookCode(int lookCode);

    int getLookCode();

    void setFirstCheckGift(boolean isFirst);

    void setGifCode(int gifCode);

    int getGifCode();

    boolean isFirstCheckGift();

    String getGiftList();

    void setGiftList(String giftList);
}
