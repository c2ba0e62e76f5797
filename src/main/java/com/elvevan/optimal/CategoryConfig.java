/*
 * Rebuilds the shared category state from a freshly parsed list: the seqNo-keyed map here,
 * MainApp.categoryKeys and AppConfigs.categoryNames. MainApp calls updateCategories right after
 * parsing the menu response. CategoryHandler calls it again with the same list about 500 ms later,
 * so both runs rebuild the same result from the same Category objects.
 */
package com.elvevan.optimal;

import com.elvevan.component.basecomponent.AppConfigs;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryConfig {
    /**
     * Keyed by seqNo exactly as received; a null seqNo becomes the null key, and a later entry
     * with the same seqNo replaces the earlier one.
     */
    public static final HashMap<String, Category> categoriesByType = new HashMap<String, Category>();

    public static final String[] defaultKeys = new String[]{"video", "game", "traffic", "personal", "newexperience", "app"};
    public static final int[] tabColorIds = new int[]{2131099720, 2131099721};
    public static final int[] videoTabIconIds = new int[]{2131231478, 2131231480};
    public static final int[] videoTabTitleIds = new int[]{2131689665, 2131689665};
    public static final int[] gameTabIconIds = new int[]{2131231085, 2131231087};
    public static final int[] gameTabTitleIds = new int[]{2131689661, 2131689661};
    public static final int[] personalTabIconIds = new int[]{2131231259, 2131231260};
    public static final int[] personalTabTitleIds = new int[]{2131689663, 2131689663};
    public static final int[] trafficTabIconIds = new int[]{2131231327, 2131231328};
    public static final int[] trafficTabTitleIds = new int[]{2131689664, 2131689664};
    public static final int[] newExperienceTabIconIds = new int[]{2131231223, 2131231224};
    public static final int[] newExperienceTabTitleIds = new int[]{2131689662, 2131689662};
    public static final int[] appTabIconIds = new int[]{2131230816, 2131230817};
    public static final int[] appTabTitleIds = new int[]{2131689659, 2131689659};

    public static void updateCategories(ArrayList<Category> categories) {
        // A null or empty list leaves all three collections untouched, so the previous categories
        // survive.
        if (categories != null && categories.size() > 0) {
            // The three collections are cleared together so they always describe the same list;
            // without this, repeated calls would append duplicate keys.
            categoriesByType.clear();
            MainApp.categoryKeys.clear();
            AppConfigs.categoryNames.clear();
            for (Category category : categories) {
                categoriesByType.put(category.getSeqNo(), category);
                // Fixed seqNo-to-key table, applied in list order: for seqNos "2" then "3",
                // categoryKeys becomes [game, video] and categoryNames maps both keys to their
                // names. A duplicate seqNo adds its key twice, while the name map keeps the last
                // name.
                if ("1".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("newexperience");
                    AppConfigs.categoryNames.put("newexperience", category.getName());
                } else if ("2".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("game");
                    AppConfigs.categoryNames.put("game", category.getName());
                } else if ("3".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("video");
                    AppConfigs.categoryNames.put("video", category.getName());
                } else if ("4".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("personal");
                    AppConfigs.categoryNames.put("personal", category.getName());
                } else if ("5".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("traffic");
                    AppConfigs.categoryNames.put("traffic", category.getName());
                } else if ("6".equals(category.getSeqNo())) {
                    MainApp.categoryKeys.add("app");
                    AppConfigs.categoryNames.put("app", category.getName());
                }
            }
        }
    }
}
