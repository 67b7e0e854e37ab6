/*
 * Holds a title, subtitle, index and four image views for a badge whose digits are drawn as
 * images. setImageViews must run before the hide, clear and setDigitImage calls, which use the
 * stored views. setNumberCodes supplies the comma-separated digit string that setDigitImage reads.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager;

import android.view.View;
import android.widget.ImageView;

import com.ralvoria.sayhi.R;

public class NumberBadgeHolder {
    public String title;
    public String subtitle;
    public String numberCodes;
    public int index;


    public ImageView imageA,imageB,imageC,imageD;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setImageViews(ImageView a,ImageView b,ImageView c,ImageView d){
        this.imageA = a;
        this.imageB = b;
        this.imageC = c;
        this.imageD = d;
    }

    public void setNumberCodes(String numberCodes){
        this.numberCodes = numberCodes;
    }

    /**
     * 隐藏所有数字
     */
    public void hideImages(){
        // Acts on imageA, imageB and imageC; imageD keeps its visibility.
        imageA.setVisibility(View.GONE);
        imageB.setVisibility(View.GONE);
        imageC.setVisibility(View.GONE);
    }

    public void clearImages(){
        imageA.setImageDrawable(null);
        imageB.setImageDrawable(null);
        imageC.setImageDrawable(null);
    }

    public void showView(ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置数字图片
     * @param img
     * @param digit
     */
    public void setDigitImage(ImageView img,int digit){
        // With no codes set, the image is left as it is.
        if (numberCodes == null || "".equals(numberCodes)){
            return;
        }
        // Digit 1 maps to the first field, 2 to the second and any other value to the third; for
        // example codes "3,0,7" with digit 2 select "0" and show num_00. Fewer fields than the
        // chosen position throws ArrayIndexOutOfBoundsException.
        String[] nums = numberCodes.split(",");
        String num = "0";
        if (digit == 1){
            num = nums[0];
        } else if (digit == 2){
            num = nums[1];
        } else {
            num = nums[2];
        }

        // A field that is not a single character 0 to 9, such as " 5" with a leading space,
        // matches no case and leaves the current drawable in place.
        switch(num){
            case "0":
                img.setImageResource(R.mipmap.num_00);
                break;
            case "1":
                img.setImageResource(R.mipmap.num_01);
                break;
            case "2":
                img.setImageResource(R.mipmap.num_02);
                break;
            case "3":
                img.setImageResource(R.mipmap.num_03);
                break;
            case "4":
                img.setImageResource(R.mipmap.num_04);
                break;
            case "5":
                img.setImageResource(R.mipmap.num_05);
                break;
            case "6":
                img.setImageResource(R.mipmap.num_06);
                break;
            case "7":
                img.setImageResource(R.mipmap.num_07);
                break;
            case "8":
                img.setImageResource(R.mipmap.num_08);
                break;
            case "9":
                img.setImageResource(R.mipmap.num_09);
                break;
        }

    }



}
