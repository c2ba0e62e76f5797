/*
 * Holds one response made of a category list and a list of display modules, on top of the status,
 * message and search list inherited from BaseBean. Each module holds its own item list plus
 * display flags, so the data forms a three-level tree: response, module, item. Every type here
 * only stores values. Each getter returns its public field and each setter overwrites it, with no
 * checks, copying or defaults beyond Java's own.
 */
package com.elvevan.optimal.component.appprogram.net.beans;

import java.util.List;

/**
 * Extends BaseBean, so a caller gets status, msg and searchDataBeans on the same object as the two
 * lists below.
 */
public class AppModularBean extends BaseBean {


    /**
     * Null until set, since no empty list is created by default, so callers must check before
     * iterating.
     */
    public List<CatListBean> cat_list;
    /**
     * Also null until set; its order is whatever the stored list holds, since nothing here sorts
     * or filters it.
     */
    public List<ModularListBean> modular_list;

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public List<ModularListBean> getModular_list() {
        return modular_list;
    }

    public void setCat_list(List<CatListBean> cat_list) {
        this.cat_list = cat_list;
    }

    public void setModular_list(List<ModularListBean> modular_list) {
        this.modular_list = modular_list;
    }

    /**
     * Plain id-and-name pair for one category; cat_id defaults to 0 and cat_name to null when
     * never set.
     */
    public static class CatListBean {

        public int cat_id;
        public String cat_name;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }

    /**
     * One display module: identity and links, an item list, three boolean show flags, and int
     * values for type, scroll offset and position.
     */
    public static class ModularListBean {

        public int modular_id;
        public String title;
        public String modular_img_url;
        public String modula_url;
        /**
         * Null until setItem_list is called; the list is stored by reference, so later changes to
         * the caller's list show through here.
         */
        public List<ItemListBean> item_list;

        /**
         * The three show flags default to false when never set, and nothing here derives one from
         * another.
         */
        public boolean show_title;
        public boolean show_more;
        public boolean show_install;
        /**
         * Defaults to 0; no values are defined or checked here, so its meaning comes from the code
         * that reads it.
         */
        public int type;
        /**
         * scrollOffset and position are ordinary fields with setters, and both default to 0 until
         * a caller stores a value.
         */
        public int scrollOffset;
        public int position;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public boolean isShow_install() {
            return show_install;
        }

        public void setShow_install(boolean show_install) {
            this.show_install = show_install;
        }

        public boolean isShow_more() {
            return show_more;
        }

        public void setShow_more(boolean show_more) {
            this.show_more = show_more;
        }

        public boolean isShow_title() {
            return show_title;
        }

        public void setShow_title(boolean show_title) {
            this.show_title = show_title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getModular_id() {
            return modular_id;
        }

        public String getTitle() {
            return title;
        }

        public String getModular_img_url() {
            return modular_img_url;
        }

        /**
         * The field and its accessor pair all use the spelling modula_url, unlike modular_img_url;
         * renaming one without the others breaks callers that use these names.
         */
        public String getModula_url() {
            return modula_url;
        }

        public int getScrollOffset() {
            return scrollOffset;
        }

        public int getPosition() {
            return position;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        public void setModular_id(int modular_id) {
            this.modular_id = modular_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setModular_img_url(String modular_img_url) {
            this.modular_img_url = modular_img_url;
        }

        public void setModula_url(String modula_url) {
            this.modula_url = modula_url;
        }

        public void setScrollOffset(int scrollOffset) {
            this.scrollOffset = scrollOffset;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Describes one item in a module; RankingSearchBean reuses this same type for its item
         * list, so a change here affects both.
         */
        public static class ItemListBean {

            public String item_name;
            public String item_type;
            public int item_id;
            public String item_img_url;
            public String item_url;
            public String item_pkg;
            public String item_in_a_word;
            public String item_version_name;
            /**
             * The version is kept twice, as the int item_version_code and the free-text
             * item_version_name, and nothing here keeps the two consistent.
             */
            public int item_version_code;
            public int img_width;//图片宽度
            public int img_height;//图片高度
            /**
             * Unlike the int fields, the size is a long, so values above 2,147,483,647 fit.
             */
            public long item_size;


            public String getItem_in_a_word() {
                return item_in_a_word;
            }

            public void setItem_in_a_word(String item_in_a_word) {
                this.item_in_a_word = item_in_a_word;
            }

            public long getItem_size() {
                return item_size;
            }

            public void setItem_size(long item_size) {
                this.item_size = item_size;
            }

            public int getImg_width() {
                return img_width;
            }

            public int getImg_height() {
                return img_height;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_type() {
                return item_type;
            }

            public int getItem_id() {
                return item_id;
            }

            public String getItem_img_url() {
                return item_img_url;
            }

            public String getItem_url() {
                return item_url;
            }

            public String getItem_pkg() {
                return item_pkg;
            }

            public String getItem_version_name() {
                return item_version_name;
            }

            public int getItem_version_code() {
                return item_version_code;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public void setItem_img_url(String item_img_url) {
                this.item_img_url = item_img_url;
            }

            public void setItem_url(String item_url) {
                this.item_url = item_url;
            }

            public void setItem_pkg(String item_pkg) {
                this.item_pkg = item_pkg;
            }

            public void setItem_version_name(String item_version_name) {
                this.item_version_name = item_version_name;
            }

            public void setItem_version_code(int item_version_code) {
                this.item_version_code = item_version_code;
            }
        }
    }
}
