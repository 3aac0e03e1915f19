package com.bradenor.games.vocabul.jumble;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;

public class PhoneMainActivity extends JKLAbstractActivity{
    private ImageView worldImage;
    private TextView levelInfoTv;
    private Typeface helviticaTf;
    private int dispWidth;
    private int dispHeight;
    private double screenInches;
    private int currentLevel;
    private int selectWorldId;

    // Lays out the world image and level info text according to the selected world and the screen size.
    public void levelInfoLayout() {
        // These views must exist in the current content view before this is called.
        worldImage = (ImageView) findViewById(R.id.world_image_layout);
        RelativeLayout.LayoutParams img_param = (RelativeLayout.LayoutParams) worldImage
                .getLayoutParams();
        // OutOfMemoryError is caught so a failed image decode does not crash the screen. The view
        // keeps its previous image, and the margin, size and text steps below still run.
        try {
            if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                worldImage.setImageResource(R.drawable.christmas_icon);
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                worldImage.setImageResource(R.drawable.ocean_icon);
            } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                worldImage.setImageResource(R.drawable.oscar_icon);
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                worldImage.setImageResource(R.drawable.easter_icon);
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                worldImage.setImageResource(R.drawable.ipl_icon);
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                worldImage.setImageResource(R.drawable.fifa_icon);
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                worldImage.setImageResource(R.drawable.cricket_theme_icon);
            } else {
                worldImage.setImageResource(R.drawable.globe_unlocked);
            }
        } catch (OutOfMemoryError e) {
            Log.e("PhoneMainActivity", "World Image - OutOfMemoryError :: "
                    + e.getMessage(), e);
        }
        // The left margin is 1% of the display width, so 1080 px gives 10 px.
        img_param.setMargins(dispWidth / 100, 0, 0, 0);
        worldImage.setVisibility(View.VISIBLE);
        levelInfoTv = (TextView) findViewById(R.id.world_info_text);
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            levelInfoTv.setText("" + currentLevel);
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                || selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            levelInfoTv.setText("" + currentLevel);
        } else {
            // Worlds not matched above show the world id with the level, for example world 3 at
            // level 12 gives "3 - 12".
            levelInfoTv.setText(selectWorldId + " - " + currentLevel);
        }
        levelInfoTv.setTypeface(helviticaTf, Typeface.BOLD);
        levelInfoTv.setVisibility(View.VISIBLE);
        // Only the listed world ids, plus id 1, get white text. Every other world gets black.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == 1
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID) {
            levelInfoTv.setTextColor(Color.WHITE);
        } else {
            levelInfoTv.setTextColor(Color.BLACK);
        }
        levelInfoTv.setPadding(dispWidth / 100, 0, dispWidth / 100, 0);
        if (screenInches < 4) {
            // The icon is square and sized from the display height, thresholded by diagonal
            // inches. Multiplying before dividing keeps integer precision: with dispHeight 1920 on
            // a 5-inch screen, 8 * 1920 / 100 gives 153 px.
            img_param.height = 6 * dispHeight / 100;
            img_param.width = 6 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else if (screenInches < 6) {
            img_param.height = 8 * dispHeight / 100;
            img_param.width = 8 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (screenInches < 9) {
            img_param.height = 10 * dispHeight / 100;
            img_param.width = 10 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        } else {
            img_param.height = 11 * dispHeight / 100;
            img_param.width = 11 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        }
    }

}
