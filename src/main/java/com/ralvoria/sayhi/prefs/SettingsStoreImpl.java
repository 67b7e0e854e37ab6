/*
 * Implements SettingsStore over two private SharedPreferences files fetched from App.getInstance()
 * at construction. Balance and the codes go in one file; the gift flag and gift list go in the
 * other. Writes use apply, so reads see new values at once while the disk write happens in the
 * background. Construction needs App.onCreate to have set the instance.
 */
package com.ralvoria.sayhi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvoria.sayhi.base.App;

import javax.inject.Inject;

public class SettingsStoreImpl implements SettingsStore {

    private final SharedPreferences prefs;
    private final SharedPreferences giftPrefs;

    @Inject
    public SettingsStoreImpl() {
        prefs = App.getInstance().getSharedPreferences("wuKongE-sports", Context.MODE_PRIVATE);
        giftPrefs = App.getInstance().getSharedPreferences("tbb_gift", Context.MODE_PRIVATE);
    }

    @Override
    public void setBalance(String balance) {
        // No getter exists for this key in the interface.
        prefs.edit().putString("key_balance", balance).apply();
    }

    @Override
    public void setLookCode(int lookCode) {
        prefs.edit().putInt("key_look_code", lookCode).apply();
    }

    @Override
    public int getLookCode() {
        // Returns 29 when no code has been saved.
        return prefs.getInt("key_look_code", 29);
    }

    @Override
    public void setGifCode(int gifCode) {
        prefs.edit().putInt("key_gif_code", gifCode).apply();
    }

    @Override
    public int getGifCode() {
        // Returns 47 when no code has been saved.
        return prefs.getInt("key_gif_code", 47);
    }

    @Override
    public boolean isFirstCheckGift() {
        // Stays true until setFirstCheckGift(false) is stored.
        return giftPrefs.getBoolean("key_first_check_gift", true);
    }

    @Override
    public void setFirstCheckGift(boolean isFirst) {
        giftPrefs.edit().putBoolean("key_first_check_gift", isFirst).apply();
    }

    @Override
    public String getGiftList() {
        // Returns an empty string when no list has been saved.
        return giftPrefs.getString("key_gift_list", "");
    }

    @Override
    public void setGiftList(String giftList) {
        giftPrefs.edit().putString("key_gift_list", giftList).apply();
    }

}
