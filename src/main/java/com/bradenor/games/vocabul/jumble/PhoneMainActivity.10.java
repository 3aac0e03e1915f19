package com.bradenor.games.vocabul.jumble;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Phone screen of the word jumble game: builds the word rows, letter holders
 * and hint circles for the current level.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

    /**
     * Static, so it holds the length of the word most recently laid out by any instance.
     */
    private static int WORD_LENGTH = 0;

    private int wordLength;
    private int dispWidth, dispHeight;
    private double screenInches;

    private static String[] stringArray = {"J\u00falio C\u00e9sar", "Lo\u00efc Feudjou", "Beno\u00eet", "N'Gu\u00e9mo",
            "Jo\u00ebl"};

    private TextView wordAlphabetButton, hintTextView;
    private int currWord, length, tickId, hintId, hintTextId, hintButtonHolderId, alphButtonId, btnHolderId;

    private ImageView tickImage;
    private LinearLayout hintButtonHolder, layout, container, row, buttonHolder, hintChristmasTextLayout;
    private LinearLayout.LayoutParams hintButtonHolderParams;
    private ArrayList<String> buttonHolderList, dragListenersList, answerLayoutHoldersList;
    private String strArray;
    private String[] answerArray;
    /**
     * Static and indexed by clue number. It holds the shuffle last shown for each clue.
     */
    private static String[] jumbledArray;
    private Typeface helviticaTf, verdanaTf;
    /**
     * First holder and button ids of the current word, set at the start of loadLayoutWords.
     */
    private static int startButtId = 0, startHoldId = 0;

    private int selectWorldId;
    private TextView hintChristmasText;
    private List<WordsList> currentLevelList = null;
    private List<ChristmasWordList> christmasWordsList = null;
    private List<OscarWord> wordsListWithHint = null;
    private List<LinearLayout> buttonHolders;
    private List<String> hintList = new ArrayList<String>(),
            loadWordList;

    /**
     * Keys are a name plus the clue number, for example "Word3", "hint3", "solved3" or "jumble3".
     */
    HashMap<String, String> hintValueMap;


    /**
     * Builds the layout of the clue at the given index: the hint text, the jumbled
     * letter buttons, the answer holders and the hint button.
     */
    public void loadLayoutWords(int number)
    {

        Log.d("From loadWords", "Executing loadLayoutWords");
        // Holder ids run from 101 upward across both rows, and button ids run from 1 upward in row
        // 0 only. Example: a 5-letter word gives holders 101–110 and buttons 1–5.
        btnHolderId = 101;
        alphButtonId = 0;
        alphButtonId++;

        // These record the first id of each range, so holders and buttons can be matched by offset
        // from them.
        startHoldId = btnHolderId;
        startButtId = alphButtonId;

        answerArray = new String[strArray.length()];

        ArrayList<Integer> spacerList = new ArrayList<Integer>();

        dragListenersList = new ArrayList<String>();
        answerLayoutHoldersList = new ArrayList<String>();

        /*
        Display hints layout
         */
        hintChristmasTextLayout = new LinearLayout(this);
        LinearLayout.LayoutParams hintChristmasTextLayoutParams= new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT
        );
        hintChristmasTextLayout.setLayoutParams(hintChristmasTextLayoutParams);
        // The hint band takes 15% of the display height, with a top margin of one twelfth.
        // Example: 1920 px tall gives 288 px and 160 px. The params object was already attached
        // above, so these later writes still apply.
        hintChristmasTextLayoutParams.width = this.dispWidth;
        hintChristmasTextLayoutParams.height = this.dispHeight*15/100;
        hintChristmasTextLayoutParams.setMargins(0, this.dispHeight/12,0, 0);
        hintChristmasTextLayout.setOrientation(LinearLayout.VERTICAL);

        hintChristmasTextLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        hintChristmasText = new TextView(this);
        hintChristmasText.setGravity(Gravity.CENTER);

        OscarWord oscarWord = new OscarWord();
        WordsList wordsList = new WordsList();
        // number must be a valid index into hintList and stringArray.
        String string = hintList.get(number).toString();
        if (selectWorldId == 1 || selectWorldId == 2){
            wordsList.correctHint(string);
            hintChristmasText.setText(string);
        }else{
            oscarWord.correctHint(string);
            hintChristmasText.setText(string);
        }
        hintChristmasText.setPadding(0, this.dispHeight/50, 0, 0);
        if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID || selectWorldId == 1 || selectWorldId == 2 ){
            hintChristmasText.setTextColor(Color.parseColor("#ffffff"));
        }

        else if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
            hintChristmasText.setTextColor(Color.parseColor("#ff0000"));
        }
        else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
            hintChristmasText.setTextColor(Color.parseColor("#005d00"));
        }else
        {
            hintChristmasText.setTextColor(Color.parseColor("#000000"));
        }

        // Kept invisible until the delayed slide-in below makes it visible.
        hintChristmasText.setVisibility(TextView.INVISIBLE);
        hintChristmasText.setTypeface(verdanaTf);
        hintChristmasTextLayout.addView(hintChristmasText);

        /*

        hint map
         */
        if (hintValueMap.containsKey(stringArray[number]) == false){
            if (this.selectWorldId == 1 || this.selectWorldId == 2) {

                hintValueMap.put("Word"+number,currentLevelList.get(number).getWord());
                hintValueMap.put("Anagram"+number,currentLevelList.get(number).getAnagram());
                hintValueMap.put("Meaning"+number,currentLevelList.get(number).getMeaning());
            }else if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                // The Christmas and other lists are indexed by currWord, not number, so currWord
                // must be a valid index into them.
                hintValueMap.put("Word"+number,christmasWordsList.get(currWord).getWord());
            }
            else
            {
                hintValueMap.put("Word"+number,wordsListWithHint.get(currWord).getWord());
            }
            hintValueMap.put("hint"+number,string);
            // Every clue starts unsolved. The "jumble" entry is filled in by the scramble loop
            // below.
            hintValueMap.put("solved"+number,"Wrong");
            hintValueMap.put("jumble"+number,"");
        }

        // Each word is added to loadWordList once, even if its layout is built again.
        if (loadWordList.contains(stringArray[number])==false){
            loadWordList.add(stringArray[number]);
        }
        // The runnable reads the hintChristmasText field when it runs, 3000 ms later, not when it
        // is posted. If this method runs again within that time, the newer hint text is the one
        // revealed. new Handler() binds to the calling thread's looper, so this method must run on
        // a thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Random rand1 = new Random();
                TranslateAnimation transAnimHintText = null;
                // The text slides in from 1000 px to the right or left, chosen at random with even
                // odds, over 1000 ms. setFillAfter keeps it at its final place.
                if (rand1.nextInt(2) ==1){
                    transAnimHintText = new TranslateAnimation( 1000.0f, 0, 0f, 0);
                    transAnimHintText.setDuration(1000);
                    if (hintChristmasText != null) {
                        transAnimHintText.setFillAfter(true);
                        hintChristmasText.setVisibility(TextView.VISIBLE);
                        hintChristmasText.setAnimation(transAnimHintText);
                    }

                }else{
                    transAnimHintText = new TranslateAnimation( -1000.0f, 0, 0f, 0);
                    transAnimHintText.setDuration(1000);
                    if (hintChristmasText != null) {
                        transAnimHintText.setFillAfter(true);
                        hintChristmasText.setVisibility(TextView.VISIBLE);
                        hintChristmasText.setAnimation(transAnimHintText);
                    }
                }
            }
        }, 3000);

        //text size
        int hintLenth = hintList.get(number).length();

        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){

            if(this.screenInches<4){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15);
            }else if(this.screenInches<6){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
            }else if(this.screenInches<9){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
            }else
            {
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
            }

        }else{

            if(this.screenInches<4){
                if(hintLenth < 30){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                }else
                {
                    if(hintLenth < 40){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15);
                    }else{
                        hintChristmasText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                }
            }else if(this.screenInches<6){
                if(hintLenth < 40){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                }else
                {
                    if(hintLenth < 60){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 17);
                    }else{
                        hintChristmasText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                }
            }else if(this.screenInches<9){
                if(hintLenth < 25){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 38);
                }else{
                    if(hintLenth < 45){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 37);
                    }else{
                        if(hintLenth < 60){
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                        }else
                        {
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
                        }
                    }
                }
            }else
            {
                if(hintLenth < 25){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 50);
                }else{
                    if(hintLenth < 40){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 45);
                    }else{
                        if(hintLenth < 60){
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 27);
                        }else
                        {
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
                        }
                    }
                }
            }

        }

        layout.addView(hintChristmasTextLayout);

        //word layout
        container = new LinearLayout(this);
        LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT
        );
        container.setLayoutParams(containerLayout);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        //border word container
        LinearLayout borderWordContainer = new LinearLayout(this);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // An empty band one twelfth of the display high separates the hint from the word rows.
        margin.height = this.dispHeight/12;
        borderWordContainer.setLayoutParams(margin);
        borderWordContainer.setBackgroundColor(Color.TRANSPARENT);

        String data = stringArray[number];
        String jumbledWord = "";
        Boolean isJumb = false;

        // The answer's first character, as a one-character string for startsWith.
        String answerChar = Character.toString(data.charAt(0));

        // scramble again until the word differs from the answer and does not start with its first letter
        do{
            jumbledWord = this.scrambleWord(stringArray[number]);
            Log.d("Jumbled Word", jumbledWord);
            // Overwrites the empty "jumble" entry set above with each new try. The entry that
            // stays is the shuffle that ends the loop.
            hintValueMap.put("jumble"+number,jumbledWord);
        }while((jumbledWord.equalsIgnoreCase(data) || jumbledWord.startsWith(answerChar)) &&
                isJumb == false);


        // jumbledArray is static and indexed by clue number. It must already hold more than number
        // slots.
        jumbledArray[number] = jumbledWord;

        wordLength = data.length();
        WORD_LENGTH = data.length();
        int wordLinearLayoutId = 7000;
        Boolean alphabetBool = false;
        int height = 0;

        // Two rows per clue. Row 0 holds the jumbled letter buttons and the hint circle. Row 1
        // holds the empty answer holders and the tick image. The rows slide in from opposite sides
        // over 2000 ms.
        for (int i = 0; i < 2; i++){

            wordLinearLayoutId ++;
            row = new LinearLayout(this);
            LinearLayout.LayoutParams wordparams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            row.setLayoutParams(wordparams);
            // getLayoutParams returns the object set just above. Later writes to
            // wordparams.height, such as the taller rows for short words on large screens, still
            // reach this row.
            wordparams = (LinearLayout.LayoutParams)row.getLayoutParams();
            wordparams.height= this.dispHeight/8;

            row.setId(wordLinearLayoutId);
            row.setOrientation(LinearLayout.HORIZONTAL);
             row.setGravity(Gravity.CENTER_HORIZONTAL);

            if (i == 0){
                TranslateAnimation transAnim = new TranslateAnimation( -1000.0f, 0, 0f, 0);
                transAnim.setDuration(2000);
                transAnim.setFillAfter(true);
                row.setAnimation(transAnim);

            }else{
                TranslateAnimation transAnim = new TranslateAnimation( 1000.0f, 0, 0f, 0);
                transAnim.setDuration(2000);
                transAnim.setFillAfter(true);
                row.setAnimation(transAnim);
                row.setPadding(this.dispWidth/10, 0, 0, 0);
            }

            OscarWord currentOscarWord = null;

            if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                    || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                    || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                    || selectWorldId == AndroidUtil.T20_WORLD_ID
                    || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                    || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

                currentOscarWord = getCurrentOscarWord(data);

            }
            for (int j = 0; j < wordLength; j++){

                buttonHolder = new LinearLayout(this);
                if (buttonHolders == null)
                    buttonHolders = new ArrayList<LinearLayout>();

                buttonHolders.add(buttonHolder);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                buttonHolder.setLayoutParams(layoutParams);
                layoutParams = (LinearLayout.LayoutParams) buttonHolder.getLayoutParams();

                if (selectWorldId == 2){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_black);
                }else
                if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_green);
                }else
                if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_green);
                }
                else{
                    buttonHolder.setBackgroundResource(R.drawable.shadow);
                }

                layoutParams.height= this.dispHeight/8;

                if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                        || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                        || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                        || selectWorldId == AndroidUtil.T20_WORLD_ID
                        || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                        || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

                    int spac = currentOscarWord.getSpaceIndex(j);
                    if (i == 1){
                        // Only in the answer row, a gap 2% of the display width goes in before the
                        // holder at the space index. This splits multi-word answers visually.
                        if (spac != -1){
                            if (j == spac) {
                                LinearLayout spacLayout = new LinearLayout(this);
                                LinearLayout.LayoutParams spacParams = new LinearLayout.LayoutParams(
                                        dispWidth * 2 / 100,
                                        this.dispHeight / 8
                                );
                                spacLayout.setLayoutParams(spacParams);
                                row.addView(spacLayout);
                            }
                        }
                    }
                }

                // Holder width shrinks as the word gets longer so that all holders plus the hint
                // holder fit one row. Example: a 5-inch, 1080 px wide screen with 10 letters gets
                // 1080/15 = 72 px per holder, 720 px for the word.
                if (this.screenInches<=3.7){

                    if ( wordLength > 13){
                        layoutParams.width = this.dispWidth / 18;

                    }
                    else if (wordLength > 12){
                        layoutParams.width = this.dispWidth / 17;
                    }
                    else if (wordLength > 11){
                        layoutParams.width = this.dispWidth / 16;
                    }
                    else if (wordLength > 8){
                        if (wordLength == 9)
                        {
                            layoutParams.width = this.dispWidth/ 12;
                        }
                        else
                        {

                            layoutParams.width = this.dispWidth/ 15;
                        }
                    }
                    else
                    {
                        layoutParams.width = this.dispWidth/ 10;
                    }
                }
                else if (this.screenInches < 6){

                    if ( wordLength > 13){

                        if (this.screenInches<=3.9){
                            layoutParams.width = this.dispWidth / 18;
                        }else{
                            layoutParams.width = this.dispWidth / 19;
                        }
                    }
                    else if (wordLength > 12){
                        layoutParams.width = this.dispWidth / 18;
                    }
                    else if (wordLength > 11){
                        layoutParams.width = this.dispWidth / 16;
                    }
                    else if (wordLength > 8){
                        layoutParams.width = this.dispWidth/ 15;
                    }
                    else{
                        layoutParams.width = this.dispWidth/ 11;
                    }
                }
                else if (this.screenInches < 9) {

                    if (wordLength > 12) {
                        layoutParams.width = this.dispWidth/ 19;
                    } else if (wordLength > 10) {
                        layoutParams.width = this.dispWidth/ 16;
                    } else if (wordLength > 8) {
                        layoutParams.width = this.dispWidth/ 13;
                    }
                    else if (wordLength < 7) {
                        layoutParams.width = this.dispWidth/ 10;
                        wordparams.height = this.dispHeight / 6;
                        layoutParams.height = this.dispHeight / 6;
                    }
                    else {
                        layoutParams.width = this.dispWidth / 11;
                        wordparams.height = this.dispHeight / 8;
                        layoutParams.height = this.dispHeight/8;
                    }
                } else {
                    if (wordLength > 13) {
                        layoutParams.width = this.dispWidth / 19;
                    } else if (wordLength > 10) {
                        layoutParams.width = this.dispWidth/ 17;
                    } else if (wordLength > 8) {
                        layoutParams.width = this.dispWidth/ 13;
                    }
                        else if (wordLength < 7) {
                        layoutParams.width = this.dispWidth/ 8;
                        wordparams.height = this.dispHeight / 6;
                        layoutParams.height = this.dispHeight / 6;
                    }
                    else {
                        layoutParams.width = this.dispWidth / 11;
                        wordparams.height = this.dispHeight / 8;
                        layoutParams.height = this.dispHeight/8;
                    }
                }

                // height is taken from the very first holder and later sizes the hint holder and
                // hint circle. All holders of one word share this height.
                if (height <= 0) {

                    height = layoutParams.height;
                }

                spacerList.add(0);

                buttonHolder.setGravity(Gravity.CENTER);
                buttonHolder.setId(btnHolderId);
                // A holder tag is the answer letter at j plus "holder" plus its id. A button tag
                // (below) is the jumbled letter plus "button" plus its id. Comparing the leading
                // characters is how a dropped letter can be checked against its slot.
                String btnHolder = "" + data.charAt(j) + "holder" + btnHolderId;
                buttonHolder.setTag(btnHolder);

                btnHolderId++;

                // alphabetBool is false only on the first pass (it is set true at the end of each
                // pass). So letter buttons are created only in row 0, and only row 1 holders are
                // registered as answer slots in the three lists.
                if (alphabetBool == false){
                    wordAlphabetButton = new TextView(this);
                    LinearLayout.LayoutParams alphabetParams = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT
                    );
                    alphabetParams.height = this.dispHeight/8;
                    wordAlphabetButton.setLayoutParams(alphabetParams);
                    wordAlphabetButton.bringToFront();
                    wordAlphabetButton.setGravity(Gravity.CENTER);
                    wordAlphabetButton.setBackgroundResource(R.drawable.button_transparent);
                    wordAlphabetButton.setId(alphButtonId);
                    String alphText = "" + jumbledWord.charAt(j) + "button"
                            + alphButtonId;

                    wordAlphabetButton.setTag(alphText);
                    // Uppercasing with Locale.ENGLISH keeps letters such as 'i' mapping to 'I'
                    // whatever the device locale is.
                    wordAlphabetButton.setText(jumbledWord.toUpperCase(Locale.ENGLISH).charAt(j) + "");
                    if (selectWorldId == 1 || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                            || selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||selectWorldId == AndroidUtil.EASTER_WORLD_ID ||
                            selectWorldId == AndroidUtil.T20_WORLD_ID ){
                        wordAlphabetButton.setTextColor(Color.parseColor("#ffffff"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
                    }
                    else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                        wordAlphabetButton.setTextColor(Color.parseColor("#ff0000"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
                    }
                    else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
                        wordAlphabetButton.setTextColor(Color.parseColor("#005d00"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.WHITE);
                    }
                    else{
                        wordAlphabetButton.setTextColor(Color.parseColor("#292929"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.WHITE);
                    }
                    wordAlphabetButton.setTypeface(verdanaTf, Typeface.BOLD);

                    // Letter buttons start invisible.
                    wordAlphabetButton.setVisibility(TextView.INVISIBLE);
                    wordAlphabetButton.setOnTouchListener(new MyTouchListener());
                    // Index 0 puts the button first in its holder.
                    buttonHolder.addView(wordAlphabetButton,0);
                    buttonHolder.bringChildToFront(wordAlphabetButton);

                    alphButtonId++;

                    // Same width table as the holders, so each letter button fills its holder
                    // exactly. Heights change only on 6-inch and larger screens.
                    if (this.screenInches<=3.7){

                        if ( wordLength > 13){
                            alphabetParams.width = this.dispWidth / 18;

                        }
                        else if (wordLength > 12){
                            alphabetParams.width = this.dispWidth / 17;
                        }
                        else if (wordLength > 11){
                            alphabetParams.width = this.dispWidth / 16;
                        }
                        else if (wordLength > 8){
                            if (wordLength == 9)
                            {
                                alphabetParams.width = this.dispWidth/ 12;
                            }
                            else
                            {
                                alphabetParams.width = this.dispWidth/ 15;
                            }
                        }
                        else
                        {
                            alphabetParams.width = this.dispWidth/ 10;
                        }
                    }
                    else if (this.screenInches<6){

                        if ( wordLength > 13){

                            if (this.screenInches<=3.9){
                                alphabetParams.width = this.dispWidth / 18;
                            }else{
                                alphabetParams.width = this.dispWidth / 19;
                            }
                        }
                        else if (wordLength > 12){
                            alphabetParams.width = this.dispWidth / 18;
                        }
                        else if (wordLength > 11){
                            alphabetParams.width = this.dispWidth / 16;
                        }
                        else if (wordLength > 8){
                            alphabetParams.width = this.dispWidth/ 15;
                        }
                        else{
                            alphabetParams.width = this.dispWidth/ 11;
                        }
                    }
                    else if (this.screenInches<9) {

                        if (wordLength > 12) {
                            alphabetParams.width = this.dispWidth/ 19;
                        } else if (wordLength > 10) {
                            alphabetParams.width = this.dispWidth/ 16;
                        } else if (wordLength > 8) {
                            alphabetParams.width = this.dispWidth/ 13;
                        }
                        else if (wordLength < 7) {
                            alphabetParams.width = this.dispWidth/ 10;
                            alphabetParams.height = this.dispHeight / 6;
                        }
                        else {
                            alphabetParams.width = this.dispWidth / 11;
                            alphabetParams.height = this.dispHeight / 8;
                        }
                    } else {
                        if (wordLength > 13) {
                            alphabetParams.width = this.dispWidth / 19;
                        } else if (wordLength > 10) {
                            alphabetParams.width = this.dispWidth/ 17;
                        } else if (wordLength > 8) {
                            alphabetParams.width = this.dispWidth/ 13;
                        }
                        else if (wordLength < 7) {
                            alphabetParams.width = this.dispWidth/ 8;
                            alphabetParams.height = this.dispHeight / 6;
                        }
                        else {
                            alphabetParams.width = this.dispWidth / 11;
                            alphabetParams.height = this.dispHeight / 8;
                        }
                    }
                }
                else {
                    dragListenersList.add(btnHolder);
                    answerLayoutHoldersList.add(btnHolder);
                    buttonHolderList.add(btnHolder);
                }

                // On the second pass no button is created, so these calls only set the size of the
                // last letter button from row 0 again.
                if (this.screenInches<4)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                    }
                    else
                    {

                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18);

                    }
                }
                else if(this.screenInches<6)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                    else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 22);
                    }
                }
                else if(this.screenInches<9)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 50);
                    }else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
                    }
                }
                else{
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 55);
                    }else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 45);
                    }
                }
                row.addView(buttonHolder);
                row.bringChildToFront(buttonHolder);
                // Every holder in both rows accepts drops, including the letter holders of row 0.
                buttonHolder.setOnDragListener(new MyDragListener());
            }

            hintButtonHolder = new LinearLayout(this);
            LinearLayout.LayoutParams hintButtonParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            hintButtonHolder.setLayoutParams(hintButtonParams);
            hintButtonParams = (LinearLayout.LayoutParams) hintButtonHolder.getLayoutParams();

            hintButtonHolderParams= hintButtonParams;
            // The hint holder is a square with the holder's height. In row 1 its width is then
            // widened to a tenth of the display for the tick image.
            hintButtonHolderParams.height = height;
            hintButtonHolderParams.width = height;

            // Each row takes the next hint holder id.
            hintButtonHolder.setId(hintButtonHolderId);
            hintButtonHolderId++;

            if (i == 1)
            {
                hintButtonHolderParams.width= this.dispWidth/10;

                tickImage = new ImageView(this);
                LinearLayout.LayoutParams tickParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                tickImage.setLayoutParams(tickParams);
                tickParams = (LinearLayout.LayoutParams) tickImage.getLayoutParams();

                tickParams.height=this.dispHeight/8;
                tickParams.width=this.dispWidth/8;

                hintButtonHolder.addView(tickImage);
                // Every clue uses the same tick id. It starts hidden.
                tickImage.setId(tickId);
                tickImage.setVisibility(View.INVISIBLE);

            }
            else
            {
                RelativeLayout frame = new RelativeLayout(this);
                LinearLayout.LayoutParams hintLayout = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                frame.setLayoutParams(hintLayout);
                hintLayout = (LinearLayout.LayoutParams) frame.getLayoutParams();

                // The circle is 70% of the holder height, pushed down by 12% of it. Example:
                // height 240 gives a 168 px circle with a 29 px top margin.
                hintLayout.width = Math.round(height*0.7f);
                hintLayout.height = Math.round(height*0.7f);

                // Offsetting by number gives each clue's hint circle and "?" text their own ids.
                frame.setId(hintId+number);
                hintLayout.setMargins(
                        dispWidth/200,
                        Math.round(height*0.12f),
                        0,
                        0
                );
                // Under 6 inches the phone circle drawables are swapped relative to larger screens
                // for the football and Christmas worlds.
                if(this.screenInches < 6){
                    if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                        frame.setBackgroundResource(R.drawable.circle_black);
                    }else
                        if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID ){
                            frame.setBackgroundResource(R.drawable.hint_phone_circle_red);
                        }else
                    {
                        frame.setBackgroundResource(R.drawable.circle);
                    }

                }else{
                    if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                        frame.setBackgroundResource(R.drawable.hint_phone_circle_black);
                    }else
                        if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                            frame.setBackgroundResource(R.drawable.circle_red);
                        }
                        else{
                            frame.setBackgroundResource(R.drawable.hint_phone_circle);
                        }
                }
                TextView text = new TextView(this);
                text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) text.getLayoutParams();
                textLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                text.setLayoutParams(textLayout);
                text.setText("?");
                text.setId(hintTextId+number);
                text.setTypeface(helviticaTf);
                if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                    text.setTextColor(Color.parseColor("#585555"));
                }else
                    if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID ){
                    text.setTextColor(Color.parseColor("#ff0000"));
                }
                else{
                    text.setTextColor(Color.parseColor("#ffffff"));
                }
                frame.addView(text);
                // hintTextView is assigned only on the first pass. On the second pass the sizing
                // below applies again to the same "?" view, so the first pass must run before it.
                hintTextView = text;
                frame.setVisibility(TextView.INVISIBLE);
                hintButtonHolder.addView(frame);
            }

            // Circle text size follows screen size and, on larger screens, word length.
            if(this.screenInches < 6) {
                hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
            } else  if(this.screenInches < 9) {

                if (wordLength > 6) {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
                } else {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 47);
                }

            }else
            {
                if (wordLength > 7) {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
                } else {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 55);
                }
            }
            row.addView(hintButtonHolder);
            container.addView(row);
            container.bringChildToFront(row);

            alphabetBool = true;
        }
        // Order of addition is the order on screen: hint band (added above), spacer band, then the
        // two word rows.
        layout.addView(borderWordContainer);
        layout.addView(container);
        layout.bringChildToFront(container);

        int wordCount = stringArray.length;
    }

    /**
     * Starts a drag as soon as a letter is pressed. It passes the pressed view as the drag's local
     * state so a drop listener can get it back from getLocalState().
     */
    private final class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                /*
                 * Drag details: we only need default behavior. - clip data could
                 * be set to pass data as part of drag - shadow can be tailored
                 */
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                // Consuming the press is needed for the drag to start. Every other action is left
                // unhandled.
                return true;
            } else {
                return false;
            }
        }
    }
}
