/*
 * Holds a result made of status and msg, a single ModularBean header, a flat app_list of
 * AppListBean entries, and a modular_list of ModularListBean sections, each holding its own
 * item_list of ItemListBean entries. The getters and setters only read and write the public
 * snake_case fields; nothing is derived, and every nested object and list is null until assigned,
 * so callers null-check each level before reading into it.
 */
package com.elvevan.component.basecomponent.bean;

import java.util.LinkedList;
import java.util.List;

public class GameRankSearchBean {

    /**
     * status is an int and msg a String, set independently; no method maps one to the other.
     */
    public int status;
    public String msg;
    /**
     * A single header object, separate from the sections in modular_list and null until set.
     */
    public ModularBean modular;
    /**
     * Typed as the List interface, so any List implementation can be stored here.
     */
    public List<AppListBean> app_list;
    /**
     * Declared as LinkedList rather than List, so setModular_list accepts only a LinkedList or
     * subclass and an ArrayList has to be copied into one first; in return getModular_list exposes
     * deque methods such as addFirst and pollLast.
     */
    public LinkedList<ModularListBean> modular_list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ModularBean getModular() {
        return modular;
    }

    public void setModular(ModularBean modular) {
        this.modular = modular;
    }

    public List<AppListBean> getApp_list() {
        return app_list;
    }

    public void setApp_list(List<AppListBean> app_list) {
        this.app_list = app_list;
    }

    public LinkedList<ModularListBean> getModular_list() {
        return modular_list;
    }

    public void setModular_list(LinkedList<ModularListBean> modular_list) {
        this.modular_list = modular_list;
    }

    /**
     * ModularBean and ModularListBean repeat the same title, show_ flags and url fields but share
     * no parent type, so a field added to one does not appear in the other and code copying
     * between them must move each field by hand.
     */
    public static class ModularBean {

        public int modular_id;
        public String title;
        /**
         * The three show_ flags read false until set, so an unset flag cannot be told apart from
         * an explicit false.
         */
        public boolean show_title;
        public boolean show_more;
        public boolean show_install;
        public String modular_img_url;
        /**
         * Field and accessors use the exact spelling modula_url; any lookup by name must match it.
         */
        public String modula_url;

        public int getModular_id() {
            return modular_id;
        }

        public void setModular_id(int modular_id) {
            this.modular_id = modular_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShow_title() {
            return show_title;
        }

        public void setShow_title(boolean show_title) {
            this.show_title = show_title;
        }

        public boolean isShow_more() {
            return show_more;
        }

        public void setShow_more(boolean show_more) {
            this.show_more = show_more;
        }

        public boolean isShow_install() {
            return show_install;
        }

        public void setShow_install(boolean show_install) {
            this.show_install = show_install;
        }

        public String getModular_img_url() {
            return modular_img_url;
        }

        public void setModular_img_url(String modular_img_url) {
            this.modular_img_url = modular_img_url;
        }

        public String getModula_url() {
            return modula_url;
        }

        public void setModula_url(String modula_url) {
            this.modula_url = modula_url;
        }
    }

    /**
     * One app entry; app_size and version_code are int, so they cannot hold values above
     * 2147483647 and a long source must be narrowed before it is set.
     */
    public static class AppListBean {

        public int app_id;
        public String name;
        public String package_name;
        public int version_code;
        public String version_name;
        public int app_size;
        public String icon_url;
        public String app_in_a_word;

        public int getApp_id() {
            return app_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public int getApp_size() {
            return app_size;
        }

        public void setApp_size(int app_size) {
            this.app_size = app_size;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getApp_in_a_word() {
            return app_in_a_word;
        }

        public void setApp_in_a_word(String app_in_a_word) {
            this.app_in_a_word = app_in_a_word;
        }
    }

    /**
     * One section of modular_list; besides the header fields it adds type, scrollOffset, position
     * and item_list. type is an int here while ItemListBean.item_type is a String, so the two are
     * compared by different means.
     */
    public static class ModularListBean {

        public int modular_id;
        public String title;
        public int type;
        public boolean show_title;
        public boolean show_more;
        public boolean show_install;
        public String modular_img_url;
        public String modula_url;
        /**
         * scrollOffset and position are mutable ints with no bound checks; any value, negative
         * included, is stored as given, and both read 0 until set.
         */
        public int scrollOffset;
        public int position;
        /**
         * Stored and returned by reference, null until set; changing the returned list changes
         * this section.
         */
        public List<ItemListBean> item_list;

        public int getModular_id() {
            return modular_id;
        }

        public void setModular_id(int modular_id) {
            this.modular_id = modular_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isShow_title() {
            return show_title;
        }

        public void setShow_title(boolean show_title) {
            this.show_title = show_title;
        }

        public boolean isShow_more() {
            return show_more;
        }

        public void setShow_more(boolean show_more) {
            this.show_more = show_more;
        }

        public boolean isShow_install() {
            return show_install;
        }

        public void setShow_install(boolean show_install) {
            this.show_install = show_install;
        }

        public String getModular_img_url() {
            return modular_img_url;
        }

        public void setModular_img_url(String modular_img_url) {
            this.modular_img_url = modular_img_url;
        }

        public String getModula_url() {
            return modula_url;
        }

        public void setModula_url(String modula_url) {
            this.modula_url = modula_url;
        }

        public int getScrollOffset() {
            return scrollOffset;
        }

        public void setScrollOffset(int scrollOffset) {
            this.scrollOffset = scrollOffset;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        /**
         * One item within a section; its fields mirror AppListBean under item_ prefixes, yet the
         * two types are unrelated, so an AppListBean cannot be placed in item_list without
         * building an ItemListBean from its values.
         */
        public static class ItemListBean {

            public int item_id;
            public String item_img_url;
            public String item_url;
            public String item_name;
            public String item_type;
            public String item_pkg;
            public String item_in_a_word;
            public String item_version_name;
            /**
             * item_size and item_version_code read 0 both when unset and when set to zero.
             */
            public int item_size;
            public int item_version_code;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem_img_url() {
                return item_img_url;
            }

            public void setItem_img_url(String item_img_url) {
                this.item_img_url = item_img_url;
            }

            public String getItem_url() {
                return item_url;
            }

            public void setItem_url(String item_url) {
                this.item_url = item_url;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getItem_pkg() {
                return item_pkg;
            }

            public void setItem_pkg(String item_pkg) {
                this.item_pkg = item_pkg;
            }

            public String getItem_in_a_word() {
                return item_in_a_word;
            }

            public void setItem_in_a_word(String item_in_a_word) {
                this.item_in_a_word = item_in_a_word;
            }

            public String getItem_version_name() {
                return item_version_name;
            }

            public void setItem_version_name(String item_version_name) {
                this.item_version_name = item_version_name;
            }

            public int getItem_size() {
                return item_size;
            }

            public void setItem_size(int item_size) {
                this.item_size = item_size;
            }

            public int getItem_version_code() {
                return item_version_code;
            }

            public void setItem_version_code(int item_version_code) {
                this.item_version_code = item_version_code;
            }
        }
    }
}
