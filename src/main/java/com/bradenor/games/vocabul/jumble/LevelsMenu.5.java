package com.bradenor.games.vocabul.jumble;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is to launch the games Grid of Levels. The activity extends from {@link JKLAbstractActivity}
 */

public class LevelsMenu extends JKLAbstractActivity{

    //Variables that holds the information about the current worldID
    private int selectWorldId;
    //Variables that holds the information about the mode
    private String mode;
    //variable to get resolution size of screen
    private int dispWidth;
    //variable to get the screen inches
    private double screenInches;
    /**
     * Holds the level number of the row being sorted in the loop in loadLayout.
     */
    private int userLevel; //The variable that holds information about the user level
    /**
     * Number of completed-level rows for this user, world and mode.
     */
    private int maxLevelCompleted; //The variable that represents the number of levels that the user has completed
    private int currentUserId; //The variable that holds information about the current user id
    private boolean isCasualModeUnlock;
    private String currentUserName; //The variable that holds information about the current user's name
    /**
     * Per-grade completion flags, compared only against 0 and 1. The plain ones are checked in
     * casual mode and the Time ones in timed mode.
     */
    private int beginnerComplete = 0;
    private int intermediateComplete = 0;
    private int advanceComplete = 0;
    private int expertComplete = 0;
    private int beginnerWorldTwoComplete = 0;
    private int intermediateWorldTwoComplete = 0;
    private int advanceWorldTwoComplete = 0;
    private int expertWorldTwoComplete = 0;
    private int currentLevel; //The variable that represents the current level.
    /**
     * Chooses which grade strip is built for worlds one and two; only the first true flag in
     * declaration order is used.
     */
    private boolean beginnerLoadLevel = false;
    private boolean intermediateLoadLevel = false;
    private boolean advanceLoadLevel = false;
    private boolean expertLoadLevel = false;


    //Views
    private Button previousGradeButton;
    private Button nextGradeButton;
    private TextView gradeLevel;
    private TextView WorldUnlockTv;
    private TextView infoTv;
    /**
     * Collects every base layout created by loadLayout, one per call.
     */
    private List<LinearLayout>baseLinearLayouts;
    private LinearLayout baseLinearlayout;

    //User level informations
    private SharedPreferences.Editor editor;
    /**
     * Collects every base relative layout created by loadLayout, one per call.
     */
    private List<RelativeLayout>baseRelativeLayouts;
    private RelativeLayout baseRelativeLayout;
    private List<UserLevelInfo>userLevelInfo;
    private List<UserLevelInfo>beginnerLevelInfo;
    private List<UserLevelInfo>intermediateLevelInfo;
    private List<UserLevelInfo>advanceLevelInfo;
    private List<UserLevelInfo>expertLevelInfo;
    private HorizontalScrollView scrollView;
    private int beginnerCompleteTime = 0;
    private int intermediateCompleteTime = 0;
    private int advanceCompleteTime = 0;
    private int expertCompleteTime = 0;
    private int beginnerWorldTwoCompleteTime = 0;
    private int intermediateWorldTwoCompleteTime = 0;
    private int advanceWorldTwoCompleteTime = 0;
    private int expertWorldTwoCompleteTime = 0;


    /**
     * Load the Specified level at current world.
     * @param worldID the world whose levels are loaded
     */
    public void loadLayout(int worldID){

        // These lists collect level numbers per grade, but only their sizes are used, as the
        // completed count for each grade's strip.
        List<Integer>beginnerLevelId = new ArrayList<>();
        List<Integer>intermediateLevelId = new ArrayList<>();
        List<Integer>advanceLevelId = new ArrayList<>();
        List<Integer>expertLevelId = new ArrayList<>();
        Log.d("loadLayout","inside loadLayout");

        // Each known id records the chosen world in preferences before anything is drawn. An id
        // that matches no branch leaves scrollView and selectWorldId as they were and writes
        // nothing.
        if(worldID == 1) {
            Log.d("LevelsMenu","inside load layout function worldId one");
            scrollView = (HorizontalScrollView) findViewById(R.id.world_one);
            nextGradeButton.setVisibility(View.VISIBLE);
            selectWorldId = 1;
            editor.putInt("selectWorldId", selectWorldId);
            // commit() writes synchronously on this thread, so the world id is stored before the
            // database work starts.
            editor.commit();
        }
        else if(worldID == 2) {
            Log.d("LevelsMenu","inside load layout function worldId two");
            scrollView = (HorizontalScrollView) findViewById(R.id.world_two);
            selectWorldId = 2;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId christmas");
            scrollView = (HorizontalScrollView) findViewById(R.id.christmas_world);
            selectWorldId = AndroidUtil.CHRISTMAS_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.OCEAN_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId ocean");
            scrollView = (HorizontalScrollView) findViewById(R.id.ocean_world);
            selectWorldId = AndroidUtil.OCEAN_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.OSCAR_WORLD_ID)
        {
            Log.d("LevelsMenu","inside load layout function worldId oscar");
            scrollView = (HorizontalScrollView) findViewById(R.id.oscar_world);
            selectWorldId = AndroidUtil.OSCAR_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.EASTER_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId easter");
            scrollView = (HorizontalScrollView) findViewById(R.id.easter_world);
            selectWorldId = AndroidUtil.EASTER_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();

        }
        else if(worldID == AndroidUtil.T20_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId T20");
            scrollView = (HorizontalScrollView) findViewById(R.id.t20_world);
            selectWorldId = AndroidUtil.T20_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.FOOTBALL_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId fifa");
            scrollView = (HorizontalScrollView) findViewById(R.id.fifa_world);
            selectWorldId = AndroidUtil.FOOTBALL_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.CRICKET_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId cricket");
            scrollView = (HorizontalScrollView) findViewById(R.id.fifa_world);
            selectWorldId = AndroidUtil.CRICKET_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }


        DatabaseHandler databaseHandler = new DatabaseHandler(getApplicationContext());
        // The user id is looked up from the name, so currentUserName must be set before this
        // method is called.
        currentUserId = databaseHandler.getUserId(currentUserName);

        Log.d("User Name", currentUserName);
        Log.d("Current User Id", currentUserId + "");
        // The name and id are saved again on every load, so preferences always reflect the user
        // whose levels are shown.
        editor.putString("Name", currentUserName);
        editor.putInt("ID",currentUserId);
        editor.commit();

        userLevelInfo =  databaseHandler.getAllLevelsInfoPerWorld(currentUserId, worldID,mode);
        // This is the number of rows returned, not the highest level reached: finishing levels 1,
        // 2 and 5 gives 3, and that count is what the create calls below receive.
        maxLevelCompleted = userLevelInfo.size();

        Log.d(" load completed Level", maxLevelCompleted + "");
        databaseHandler.close();

        //Base Relative Layout
        baseRelativeLayout = new RelativeLayout(this);

        // Both lists are created on first use and grow by one layout on each call; nothing here
        // ever removes earlier entries.
        if(baseRelativeLayouts == null)
            baseRelativeLayouts = new ArrayList<>();

        baseRelativeLayouts.add(baseRelativeLayout);
        RelativeLayout.LayoutParams radioParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        baseRelativeLayout.setLayoutParams(radioParam);

        //Base linear layout
        baseLinearlayout = new LinearLayout(this);
        if(baseLinearLayouts == null)
            baseLinearLayouts = new ArrayList<>();

        baseLinearLayouts.add(baseLinearlayout);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        baseLinearlayout.setLayoutParams(linearParams);
        baseLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        baseLinearlayout.setBackgroundColor(Color.TRANSPARENT);
        baseLinearlayout.setGravity(Gravity.CENTER);

        //Text views
        WorldUnlockTv = new TextView(this);
        WorldUnlockTv.setTextColor(Color.BLACK);
        WorldUnlockTv.setGravity(Gravity.CENTER);
        WorldUnlockTv.setShadowLayer(2, 2, 2, Color.WHITE);
        // Horizontal padding is one percent of the display width on each side, using integer
        // division: 1080 px gives 10 px and 99 px gives 0.
        WorldUnlockTv.setPadding(dispWidth/100,0,dispWidth/100,0);
        WorldUnlockTv.setVisibility(View.INVISIBLE);

        // The unlock message is attached only to world two's row; for other worlds it is created
        // but never shown, so changing its visibility has no effect on screen.
        if(worldID == 2)
        {
            baseLinearlayout.addView(WorldUnlockTv);
        }
        // Sort the completed levels into their grades
        for(int currentLevel = 0; currentLevel < maxLevelCompleted; currentLevel++) {
            userLevel = userLevelInfo.get(currentLevel).getLevel();
            Log.d("Level menu information", userLevel + "");
            // Grade bands are 1–25 beginner, 26–50 intermediate, 51–75 advance and 76–99 expert; a
            // level of 0 or below lands in beginner, and a level above 99 is counted in
            // maxLevelCompleted but joins no grade list.
            if(userLevel <=25) {

                // The same grade query runs again for each matching row and the last result is
                // kept; only its size is logged.
                beginnerLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId, worldID, mode,"beginner");
                beginnerLevelId.add(userLevel);
                Log.d("LevelsMenu", "beginner level information " + beginnerLevelInfo.size() + "::" + maxLevelCompleted + "::" + beginnerLevelId.size());
            }
            else if(userLevel > 25 && userLevel <=50) {

                intermediateLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId, worldID, mode, "intermediate");
                intermediateLevelId.add(userLevel);
                Log.d("LevelsMenu", "intermediate level information " + intermediateLevelInfo.size() + "::" + maxLevelCompleted+"::"+intermediateLevelId.size());

            }
            else if(userLevel > 50  && userLevel <=75) {
                advanceLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId,worldID, mode,"advance");
                advanceLevelId.add(userLevel);
                Log.d("LevelsMenu", "advance level information " + advanceLevelInfo.size() + "::" + maxLevelCompleted+"::"+advanceLevelId.size());

            }
            else if(userLevel > 75 && userLevel <=99) {

                expertLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId,worldID, mode, "expert");
                expertLevelId.add(userLevel);
                Log.d("expertlevel information", expertLevelInfo.size() + "::" + maxLevelCompleted+"::"+advanceLevelId.size());

            }
        }

        // Special worlds ignore the grade flags and draw one strip from level 1, using the overall
        // completed count instead of a per-grade list.
        if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID)
        {
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            // mode must be non-null here or equalsIgnoreCase throws NullPointerException; the
            // match ignores case, so "CASUAL" also counts as casual.
            if(mode.equalsIgnoreCase("casual"))
            {
                // In casual mode the hint is hidden once casual mode is unlocked; in timed mode
                // the timer hint is always shown.
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            // Completed, unlocked and locked levels are created in that order for every world, and
            // the layouts are nested only after all three calls.
            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            // The linear row goes into the relative layout, and only that relative layout is added
            // to the scroll view.
            baseRelativeLayout.addView(baseLinearlayout);
            // A HorizontalScrollView holds one direct child, and adding a second throws
            // IllegalStateException, so the scroll view must be empty when this runs.
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.OCEAN_WORLD_ID)
        {
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.OSCAR_WORLD_ID )
        {
            // Clearing first lets this world be loaded again into the same scroll view, which can
            // hold only one child.
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.EASTER_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.T20_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }
        else if(worldID == AndroidUtil.FOOTBALL_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.CRICKET_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if (beginnerLoadLevel){

            gradeLevel.setVisibility(View.VISIBLE);
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);

            if(worldID == 1)
            {
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                nextGradeButton.setVisibility(View.VISIBLE);
                gradeLevel.setVisibility(View.VISIBLE);
                createCompletedLevel(worldID, 1, beginnerLevelId.size());
                if(mode.equalsIgnoreCase("casual")){
                    // The unlocked tile is drawn only while this grade's completion flag is still
                    // 0, using the casual flag in casual mode and the timed flag otherwise; after
                    // that only completed and locked tiles are created.
                    if(beginnerComplete==0)
                    createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }else{
                    if(beginnerCompleteTime==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }
                createLockedLevel(worldID, 25, 1, beginnerLevelId.size());
            }
            else if(worldID == 2 && beginnerComplete == 1 || beginnerCompleteTime == 1)
            {
                Log.d("loadLayout beginner","inside world 2 beginner:: "+beginnerCompleteTime);
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                gradeLevel.setVisibility(View.VISIBLE);
                createCompletedLevel(worldID, 1, beginnerLevelId.size());
                if(mode.equalsIgnoreCase("casual")){
                    if(beginnerWorldTwoComplete==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }else{
                    if(beginnerWorldTwoCompleteTime==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }
                createLockedLevel(worldID, 25, 1, beginnerLevelId.size());
            }
            else if(worldID == 2)
            {
                Log.d("loadLayout beginner", "inside else beginner");
                WorldUnlockTv.setText(R.string.beginner_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                // Text size follows the screen diagonal: up to 4.2 inches gives 15 dip, under 6
                // gives 18, under 9 gives 30, and otherwise 40. A 5.0 inch phone gets 18 dip.
                if(screenInches <= 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(intermediateLoadLevel) {
            Log.d("loadLayout","inside intermediateLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);

            if(worldID == 1) {
                Log.d("loadLayout intermediate", "inside world 1 intermediate");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                // The start values 1, 26, 51 and 76 are the first levels of the 25-level bands
                // used by the sorting loop, and 25 is passed as the band size to every
                // locked-level call.
                createCompletedLevel(worldID, 26, intermediateLevelId.size());
                if(mode.equalsIgnoreCase("casual"))
                {
                    if(intermediateComplete == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                else {
                    if(intermediateCompleteTime == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                createLockedLevel(worldID, 25, 26, intermediateLevelId.size());
            }
            else if(worldID == 2 && intermediateComplete == 1 || intermediateCompleteTime == 1){
                Log.d("loadLayout intermediate", "inside world 2 intermediate");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 26, intermediateLevelId.size());
                if(mode.equalsIgnoreCase("casual"))
                {
                    if(intermediateWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                else {
                    if(intermediateWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                createLockedLevel(worldID, 25, 26, intermediateLevelId.size());
            }
            else if(worldID == 2)
            {
                Log.d("loadLayout intermediate", "inside else intermediate");
                WorldUnlockTv.setText(R.string.intermediate_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                // Bands here are under 4.2, under 6 and under 9 inches, giving 14, 17 and 27 dip,
                // with 37 above that; a 4.2 inch screen gets 17 dip.
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }
        else if(advanceLoadLevel){
            Log.d("loadLayout", "inside advanceLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(worldID == 1) {
                Log.d("loadLayout advance", "inside world 1 advance");
                WorldUnlockTv.setVisibility(View.INVISIBLE);

                createCompletedLevel(worldID, 51, advanceLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(advanceComplete == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                else {
                    if(advanceCompleteTime == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                createLockedLevel(worldID, 25, 51, advanceLevelId.size());
            }
            else if(worldID == 2 && advanceComplete == 1 || advanceCompleteTime == 1){
                Log.d("loadLayout advance", "inside world 2 advance");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 51, advanceLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(advanceWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                else {
                    if(advanceWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                createLockedLevel(worldID, 25, 51, advanceLevelId.size());

            }
            else if(worldID == 2)
            {
                Log.d("loadLayout advance", "inside else advance");
                WorldUnlockTv.setText(R.string.advance_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }

            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(expertLoadLevel){
            Log.d("loadLayout", "inside expertLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(worldID == 1) {
                Log.d("loadLayout expert", "inside world 1 expert"+currentLevel);
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 76, expertLevelId.size());

                if(mode.equalsIgnoreCase("casual")) {
                    if(expertComplete == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                else {
                    if(expertCompleteTime == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                createLockedLevel(worldID, 25, 76, expertLevelId.size());

            }
            else if(worldID == 2 && expertComplete == 1 || expertCompleteTime == 1){
                Log.d("loadLayout expert", "inside world 2 expert");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 76, expertLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(expertWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                else {
                    if(expertWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                createLockedLevel(worldID, 25, 76, expertLevelId.size());

            }
            else if(worldID == 2)
            {
                Log.d("loadLayout expert", "inside else expert");
                WorldUnlockTv.setText(R.string.expert_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }


        Log.d("LevelsMenu", "LEVELS MENU :: World ID" + worldID);
    }

}
