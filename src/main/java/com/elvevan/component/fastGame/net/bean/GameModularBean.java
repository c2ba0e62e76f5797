/*
 * Models a nested response tree and lets Android pass it between components as a Parcelable. A
 * message and an integer status wrap one payload, and that payload holds a list of content modules
 * and a list of tabs. Each module holds two item lists, and each first-list item can hold a
 * further list of sub entries. Every level writes its fields into a Parcel in a fixed order, reads
 * them back in the same order in a Parcel constructor, and exposes a CREATOR that Android uses to
 * rebuild instances. Lists written with writeList store a class name per element and come back
 * non-null, while the innermost list uses a typed list and keeps null as null.
 */
package com.elvevan.component.fastGame.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree: a message string, an integer status and one DataBean payload. Fields are
 * public and also reachable through getters and setters, so both paths read and write the same
 * state, and nothing here validates or copies values.
 */
public class GameModularBean implements Parcelable{

    /**
     *

     msg: 返回信息
     data: {
       modular_list: [
         {
           item_list: [
             {
               item_icon_url: 图标地址
               item_name: 游戏名称
               item_star: 星级
               item_app_name: app名称
               item_size: 应用文件大小
               item_in_a_word: 一句话简介
             }
           ],
           item_list2: [
             {}
           ],
           show_install: 是否展示安装按钮
           modular_id: 1,
           title: 精品推荐,
           type: 1,
           show_title: 是否展示标题
           show_more: 是否展示更多
         }
       ],
       tabs: [
         {
           name: 推荐游戏,
           tab_id: 0,
           type: home,
           url: 页面地址
         }
       ]
     }
     status: 状态码
     */

    public String msg;
    /**
     * May be null; writeParcelable and readParcelable encode that case and restore it as null, so
     * an empty response still parcels.
     */
    public DataBean data;
    /**
     * Carried as a raw int; nothing in this class gives any value a meaning or checks it.
     */
    public int status;

    /**
     * Returns the live DataBean, not a copy, so edits made through the result change this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the payload reference without copying it; null is accepted and survives parceling
     * as null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because no bean in this tree writes file descriptors into the parcel; every nested
     * class returns the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes msg, then data, then status. A parcel stores values by position only, so the Parcel
     * constructor must read them in exactly this order, and swapping two writes without swapping
     * the reads would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        // writeParcelable records DataBean's class name before its contents, which is how
        // readParcelable later finds DataBean.CREATOR; the caller's flags are passed on to the
        // nested write.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.status);
    }

    /**
     * Leaves msg and data null and status 0, for callers that fill the bean through setters or
     * direct field access.
     */
    public GameModularBean() {
    }

    /**
     * Rebuilds a response from a parcel produced by writeToParcel, reading the same three values
     * in the same order.
     */
    public GameModularBean(Parcel in) {
        this.msg = in.readString();
        // DataBean's class loader lets the parcel resolve the class name written by
        // writeParcelable; a null written there comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.status = in.readInt();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and named as is. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<GameModularBean> CREATOR = new Creator<GameModularBean>() {
        @Override
        public GameModularBean createFromParcel(Parcel source) {
            return new GameModularBean(source);
        }

        @Override
        public GameModularBean[] newArray(int size) {
            return new GameModularBean[size];
        }
    };

    /**
     * Payload holding the module list and the tab list. Either list may be null when the bean is
     * built by hand, but after a round trip through a parcel both are non-null, as the Parcel
     * constructor shows.
     */
    public static class DataBean implements Parcelable {

        /**
         * Declared as ArrayList rather than List, so the matching setter and getter require that
         * concrete type, unlike tabs.
         */
        public ArrayList<ModularListBean> modular_list;
        public List<TabsBean> tabs;

        /**
         * Returns the stored list itself; adding or removing modules through it changes this
         * DataBean.
         */
        public ArrayList<ModularListBean> getModular_list() {
            return modular_list;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        /**
         * Replaces the list reference; the previous list is neither copied nor cleared.
         */
        public void setModular_list(ArrayList<ModularListBean> modular_list) {
            this.modular_list = modular_list;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeList stores the element count and then each element together with its class name,
         * so the reader can find each element's CREATOR; a null list is written as a count of -1.
         * The flags argument is not used here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.modular_list);
            dest.writeList(this.tabs);
        }

        public DataBean() {
        }

        /**
         * Allocates fresh lists before readList fills them. readList only adds elements while the
         * stored count is positive, so a list that was null when written comes back empty rather
         * than null; for example, modular_list null on write gives an empty ArrayList here.
         */
        public DataBean(Parcel in) {
            this.modular_list = new ArrayList<ModularListBean>();
            // The element class loader lets readList resolve ModularListBean from the class name
            // stored per element. Tabs are read second because writeToParcel wrote modular_list
            // first.
            in.readList(this.modular_list, ModularListBean.class.getClassLoader());
            this.tabs = new ArrayList<TabsBean>();
            in.readList(this.tabs, TabsBean.class.getClassLoader());
        }

        /**
         * Same contract as the outer CREATOR: Android finds it by name, createFromParcel delegates
         * to the Parcel constructor, and newArray returns nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One tab with an int id and three strings. Its parcel layout starts with tab_id, not
         * name, so the layout is set only by writeToParcel and the Parcel constructor, not by the
         * order of the field declarations.
         */
        public static class TabsBean implements Parcelable {
            /**
             * name: 推荐游戏
             * tab_id: 0
             * type: home
             * url: 页面地址
             */

            public String name;
            /**
             * Plain int; nothing here attaches meaning to particular ids, and it is 0 until set.
             */
            public int tab_id;
            public String type;
            public String url;

            public String getName() {
                return name;
            }

            public int getTab_id() {
                return tab_id;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes tab_id first and then the three strings. writeString stores null as a marker,
             * so null strings come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.tab_id);
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeString(this.url);
            }

            public TabsBean() {
            }

            /**
             * Reads tab_id first to match writeToParcel; starting with name instead would misread
             * every value after it.
             */
            public TabsBean(Parcel in) {
                this.tab_id = in.readInt();
                this.name = in.readString();
                this.type = in.readString();
                this.url = in.readString();
            }

            /**
             * Resolved by readList in DataBean through the class name written for each tab.
             */
            public static final Creator<TabsBean> CREATOR = new Creator<TabsBean>() {
                @Override
                public TabsBean createFromParcel(Parcel source) {
                    return new TabsBean(source);
                }

                @Override
                public TabsBean[] newArray(int size) {
                    return new TabsBean[size];
                }
            };
        }

        /**
         * One content module: display switches, an id, a title, an int type, a jump address and
         * two item lists. It also carries viewPagerPosition and scrollOffset, which the field
         * documentation above does not list, but which are parceled with the rest and so keep
         * their values across a round trip.
         */
        public static class ModularListBean implements Parcelable {
            /**
             * item_list : [{
             * item_icon_url: 图标地址
             * item_name: 游戏名称
             * item_star: 星级
             * item_app_name: app名称
             * item_size: 应用文件大小
             * item_in_a_word: 一句话简介
             * }]
             * item_list2 : [{
             * img_width: 图片宽
             * img_height: 图片高
             * item_cover_url: 轮播图图片地址
             * item_name: 游戏名称
             * }]
             * show_install: 是否展示安装按钮
             * modular_id : 1
             * title : 精品推荐
             * type : 1
             * show_title: 是否展示标题
             * show_more: 是否展示更多
             * modula_url： 跳转地址
             */

            public boolean show_install;
            /**
             * Plain int id; no value is checked here.
             */
            public int modular_id;
            public String title;
            /**
             * Kept as an int; nothing in this class branches on it.
             */
            public int type;
            public boolean show_title;
            public boolean show_more;
            /**
             * First item list; when this module is rebuilt from a parcel it is never null, though
             * it may be empty.
             */
            public List<ItemListBean> item_list;
            /**
             * Second list of lighter ItemList2Bean entries, with the same null-to-empty behaviour
             * after unparceling as item_list.
             */
            public List<ItemList2Bean> item_list2;
            public String modula_url;
            /**
             * Not in the field documentation above, yet parceled like the other flags; false until
             * set.
             */
            public boolean show_first_pub;
            //ViewPager当前页
            public int viewPagerPosition;
            //列表当前偏移量
            public int scrollOffset;


            public boolean isShow_install() {
                return show_install;
            }

            public int getModular_id() {
                return modular_id;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            /**
             * Returns the stored list directly, so callers that add items change this module.
             */
            public List<ItemListBean> getItem_list() {
                return item_list;
            }

            public List<ItemList2Bean> getItem_list2() {
                return item_list2;
            }

            public String getModula_url() {
                return modula_url;
            }

            public void setItem_list(List<ItemListBean> item_list) {
                this.item_list = item_list;
            }

            public void setItem_list2(List<ItemList2Bean> item_list2) {
                this.item_list2 = item_list2;
            }

            public void setModula_url(String modula_url) {
                this.modula_url = modula_url;
            }

            public void setModular_id(int modular_id) {
                this.modular_id = modular_id;
            }

            public void setShow_install(boolean show_install) {
                this.show_install = show_install;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isShow_title() {
                return show_title;
            }

            public boolean isShow_more() {
                return show_more;
            }

            public boolean isShow_first_pub() {
                return show_first_pub;
            }

            /**
             * Apart from parceling, only this getter and its setter touch the value; nothing here
             * bounds it to a page count.
             */
            public int getViewPagerPosition() {
                return viewPagerPosition;
            }

            /**
             * Stored and parceled as given; nothing here clamps it to a range.
             */
            public int getScrollOffset() {
                return scrollOffset;
            }

            public void setShow_first_pub(boolean show_first_pub) {
                this.show_first_pub = show_first_pub;
            }

            public void setShow_title(boolean show_title) {
                this.show_title = show_title;
            }

            public void setShow_more(boolean show_more) {
                this.show_more = show_more;
            }


            public void setViewPagerPosition(int viewPagerPosition) {
                this.viewPagerPosition = viewPagerPosition;
            }

            public void setScrollOffset(int scrollOffset) {
                this.scrollOffset = scrollOffset;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Layout: the two flags, id, title, type, the two UI state ints, show_more, the
             * address, show_first_pub, then both item lists last. The Parcel constructor reads the
             * same sequence, so adding a field means inserting one write and one read at the same
             * position in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each boolean travels as one byte, 1 for true and 0 for false, and the reader
                // turns any nonzero byte back into true.
                dest.writeByte(this.show_install ? (byte) 1 : (byte) 0);
                dest.writeByte(this.show_title ? (byte) 1 : (byte) 0);
                dest.writeInt(this.modular_id);
                dest.writeString(this.title);
                dest.writeInt(this.type);
                // The UI state ints sit between type and show_more; only this position ties them
                // to the reads at the matching step.
                dest.writeInt(this.scrollOffset);
                dest.writeInt(this.viewPagerPosition);
                dest.writeByte(this.show_more ? (byte) 1 : (byte) 0);
                dest.writeString(this.modula_url);
                dest.writeByte(this.show_first_pub ? (byte) 1 : (byte) 0);
                // writeList tags each ItemListBean with its class name, which is how
                // DataBean-style readList calls resolve the element type on the other side.
                dest.writeList(this.item_list);
                dest.writeList(this.item_list2);
            }

            public ModularListBean() {
            }

            /**
             * Mirrors writeToParcel step by step; for example, a module written with show_install
             * true and show_title false produces bytes 1 then 0, read back here as true then
             * false.
             */
            public ModularListBean(Parcel in) {
                this.show_install = in.readByte() != 0;
                this.show_title = in.readByte() != 0;
                this.modular_id = in.readInt();
                this.title = in.readString();
                this.type = in.readInt();
                this.scrollOffset = in.readInt();
                this.viewPagerPosition = in.readInt();
                this.show_more = in.readByte() != 0;
                this.modula_url = in.readString();
                this.show_first_pub = in.readByte() != 0;
                // Fresh lists are created before readList fills them, so item_list and item_list2
                // are never null after unparceling, even when they were null before writing.
                this.item_list = new ArrayList<ItemListBean>();
                in.readList(this.item_list, ItemListBean.class.getClassLoader());
                this.item_list2 = new ArrayList<ItemList2Bean>();
                in.readList(this.item_list2, ItemList2Bean.class.getClassLoader());
            }

            /**
             * Used by readList in DataBean through the class name written for each module.
             */
            public static final Creator<ModularListBean> CREATOR = new Creator<ModularListBean>() {
                @Override
                public ModularListBean createFromParcel(Parcel source) {
                    return new ModularListBean(source);
                }

                @Override
                public ModularListBean[] newArray(int size) {
                    return new ModularListBean[size];
                }
            };

            /**
             * One game entry with many optional fields: strings, ints, flags, a rating, image
             * sizes, a nested list of SubItemListBean and a playback position. The field
             * documentation above covers only some of them; writeToParcel covers every field.
             */
            public static class ItemListBean implements Parcelable {
                /**
                 * item_icon_url: 图标地址
                 * item_name: 游戏名称
                 * item_star: 星级
                 * item_app_name: app名称
                 * item_size: 应用文件大小
                 * item_in_a_word: 一句话简介
                 */


                public String recommend;
                public String type;
                public int item_size;
                public boolean has_video;
                public String rank_tag;
                public String video_url;
                public String item_pkg;
                public String item_time;
                /**
                 * A double rather than an int, so fractional ratings such as 4.5 pass through
                 * writeDouble and readDouble unchanged.
                 */
                public double item_star;
                public String item_in_a_word;
                public int item_version_code;
                public int img_width;
                public int item_id;
                public String item_tags;
                public String first_public;
                public int img_height;
                public String item_cover_url;
                public String node_time;
                public String item_name;
                public boolean has_gift;
                public int item_app_id;
                public String item_app_name;
                public String item_url;
                public String item_version_name;
                public String item_icon_url;
                public String rank_url;
                /**
                 * Written with writeTypedList, unlike the module lists, so a null list stays null
                 * after a round trip.
                 */
                public List<SubItemListBean> sub_item_list;
                /**
                 * Stored as a long and parceled right after sub_item_list with writeLong.
                 */
                public long videoProgress;

                public String item_cat;

                public int item_down_count;

                public String item_detail_url;

                /**
                 * Plain getter; the returned string may be null, because readString restores a
                 * null written by writeString.
                 */
                public String getRecommend() {
                    return recommend;
                }

                public String getType() {
                    return type;
                }

                public int getItem_size() {
                    return item_size;
                }

                public boolean isHas_video() {
                    return has_video;
                }

                public String getRank_tag() {
                    return rank_tag;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public String getItem_pkg() {
                    return item_pkg;
                }

                public String getItem_time() {
                    return item_time;
                }

                public double getItem_star() {
                    return item_star;
                }

                public String getItem_in_a_word() {
                    return item_in_a_word;
                }

                public int getItem_version_code() {
                    return item_version_code;
                }

                public int getImg_width() {
                    return img_width;
                }

                public int getItem_id() {
                    return item_id;
                }

                public String getItem_tags() {
                    return item_tags;
                }

                public String getFirst_public() {
                    return first_public;
                }

                public int getImg_height() {
                    return img_height;
                }

                public String getItem_cover_url() {
                    return item_cover_url;
                }

                public String getNode_time() {
                    return node_time;
                }

                public String getItem_name() {
                    return item_name;
                }

                public boolean isHas_gift() {
                    return has_gift;
                }

                public int getItem_app_id() {
                    return item_app_id;
                }

                public String getItem_app_name() {
                    return item_app_name;
                }

                public String getItem_url() {
                    return item_url;
                }

                public String getItem_version_name() {
                    return item_version_name;
                }

                public String getItem_icon_url() {
                    return item_icon_url;
                }

                public String getRank_url() {
                    return rank_url;
                }

                public List<SubItemListBean> getSub_item_list() {
                    return sub_item_list;
                }

                public void setRecommend(String recommend) {
                    this.recommend = recommend;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setItem_size(int item_size) {
                    this.item_size = item_size;
                }

                public void setHas_video(boolean has_video) {
                    this.has_video = has_video;
                }

                public void setRank_tag(String rank_tag) {
                    this.rank_tag = rank_tag;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public void setItem_pkg(String item_pkg) {
                    this.item_pkg = item_pkg;
                }

                public void setItem_time(String item_time) {
                    this.item_time = item_time;
                }

                public void setItem_star(double item_star) {
                    this.item_star = item_star;
                }

                public void setItem_in_a_word(String item_in_a_word) {
                    this.item_in_a_word = item_in_a_word;
                }

                public void setItem_version_code(int item_version_code) {
                    this.item_version_code = item_version_code;
                }

                public void setImg_width(int img_width) {
                    this.img_width = img_width;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public void setItem_tags(String item_tags) {
                    this.item_tags = item_tags;
                }

                public void setFirst_public(String first_public) {
                    this.first_public = first_public;
                }

                public void setImg_height(int img_height) {
                    this.img_height = img_height;
                }

                public void setItem_cover_url(String item_cover_url) {
                    this.item_cover_url = item_cover_url;
                }

                public void setNode_time(String node_time) {
                    this.node_time = node_time;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public void setHas_gift(boolean has_gift) {
                    this.has_gift = has_gift;
                }

                public void setItem_app_id(int item_app_id) {
                    this.item_app_id = item_app_id;
                }

                public void setItem_app_name(String item_app_name) {
                    this.item_app_name = item_app_name;
                }

                public void setItem_url(String item_url) {
                    this.item_url = item_url;
                }

                public void setItem_version_name(String item_version_name) {
                    this.item_version_name = item_version_name;
                }

                public void setItem_icon_url(String item_icon_url) {
                    this.item_icon_url = item_icon_url;
                }

                public void setRank_url(String rank_url) {
                    this.rank_url = rank_url;
                }

                public void setSub_item_list(List<SubItemListBean> sub_item_list) {
                    this.sub_item_list = sub_item_list;
                }

                /**
                 * Only stores the value; writeToParcel later carries it as a long.
                 */
                public void setVideoProgress(long videoProgress) {
                    this.videoProgress = videoProgress;
                }

                public long getVideoProgress() {
                    return videoProgress;
                }

                public String getItem_cat() {
                    return item_cat;
                }

                public int getItem_down_count() {
                    return item_down_count;
                }

                public String getItem_detail_url() {
                    return item_detail_url;
                }

                public void setItem_cat(String item_cat) {
                    this.item_cat = item_cat;
                }

                public void setItem_down_count(int item_down_count) {
                    this.item_down_count = item_down_count;
                }

                public void setItem_detail_url(String item_detail_url) {
                    this.item_detail_url = item_detail_url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes every field in one fixed order, which the Parcel constructor repeats
                 * exactly; the three fields declared last are also written last.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.recommend);
                    dest.writeString(this.type);
                    dest.writeInt(this.item_size);
                    // has_video and has_gift use the same one-byte encoding as the module flags: 1
                    // for true, 0 for false.
                    dest.writeByte(this.has_video ? (byte) 1 : (byte) 0);
                    dest.writeString(this.rank_tag);
                    dest.writeString(this.video_url);
                    dest.writeString(this.item_pkg);
                    dest.writeString(this.item_time);
                    // writeDouble keeps the full double value, so the rating is not rounded in
                    // transit.
                    dest.writeDouble(this.item_star);
                    dest.writeString(this.item_in_a_word);
                    dest.writeInt(this.item_version_code);
                    dest.writeInt(this.img_width);
                    dest.writeInt(this.item_id);
                    dest.writeString(this.item_tags);
                    dest.writeString(this.first_public);
                    dest.writeInt(this.img_height);
                    dest.writeString(this.item_cover_url);
                    dest.writeString(this.node_time);
                    dest.writeString(this.item_name);
                    dest.writeByte(this.has_gift ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.item_app_id);
                    dest.writeString(this.item_app_name);
                    dest.writeString(this.item_url);
                    dest.writeString(this.item_version_name);
                    dest.writeString(this.item_icon_url);
                    dest.writeString(this.rank_url);
                    // writeTypedList writes the count and each element without a class name, or -1
                    // for a null list, so the reader must name SubItemListBean.CREATOR explicitly.
                    dest.writeTypedList(this.sub_item_list);
                    // The remaining fields come after the nested list, so the reader must consume
                    // the whole sub list before it reads videoProgress.
                    dest.writeLong(this.videoProgress);
                    dest.writeString(this.item_cat);
                    dest.writeInt(this.item_down_count);
                    dest.writeString(this.item_detail_url);
                }

                public ItemListBean() {
                }

                /**
                 * Restores every field in the order written; any field added to writeToParcel
                 * needs its read at the same position here, or every later value is misread.
                 */
                public ItemListBean(Parcel in) {
                    this.recommend = in.readString();
                    this.type = in.readString();
                    this.item_size = in.readInt();
                    this.has_video = in.readByte() != 0;
                    this.rank_tag = in.readString();
                    this.video_url = in.readString();
                    this.item_pkg = in.readString();
                    this.item_time = in.readString();
                    this.item_star = in.readDouble();
                    this.item_in_a_word = in.readString();
                    this.item_version_code = in.readInt();
                    this.img_width = in.readInt();
                    this.item_id = in.readInt();
                    this.item_tags = in.readString();
                    this.first_public = in.readString();
                    this.img_height = in.readInt();
                    this.item_cover_url = in.readString();
                    this.node_time = in.readString();
                    this.item_name = in.readString();
                    this.has_gift = in.readByte() != 0;
                    this.item_app_id = in.readInt();
                    this.item_app_name = in.readString();
                    this.item_url = in.readString();
                    this.item_version_name = in.readString();
                    this.item_icon_url = in.readString();
                    this.rank_url = in.readString();
                    // createTypedArrayList returns null when -1 was written, so a null sub list
                    // stays null, unlike item_list, which always comes back non-null.
                    this.sub_item_list = in.createTypedArrayList(SubItemListBean.CREATOR);
                    // Read straight after the sub list to match writeLong in writeToParcel.
                    this.videoProgress = in.readLong();
                    this.item_cat = in.readString();
                    this.item_down_count = in.readInt();
                    this.item_detail_url = in.readString();
                }

                /**
                 * Resolved by readList in ModularListBean from the class name stored with each
                 * item.
                 */
                public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
                    @Override
                    public ItemListBean createFromParcel(Parcel source) {
                        return new ItemListBean(source);
                    }

                    @Override
                    public ItemListBean[] newArray(int size) {
                        return new ItemListBean[size];
                    }
                };

                /**
                 * One nested app entry inside an item, with names, version, size, ids, a flag and
                 * a rating. ItemListBean parcels it as a typed list, so no class name is stored
                 * per entry and its CREATOR is named directly.
                 */
                public static class SubItemListBean implements Parcelable {
                    public String icon_url;
                    public String app_name;
                    public String version_name;
                    public int app_size;
                    public int version_code;
                    public String item_url;
                    public String type;
                    public int app_id;
                    public String item_name;
                    public String item_detail_url;
                    public boolean has_gift;
                    public String app_pkg;
                    public String in_a_word;
                    public int item_id;
                    public int item_app_id;
                    /**
                     * Double rating, written as the last value of this entry's layout.
                     */
                    public double item_star;

                    public String getIcon_url() {
                        return icon_url;
                    }

                    public String getApp_name() {
                        return app_name;
                    }

                    public String getVersion_name() {
                        return version_name;
                    }

                    public int getApp_size() {
                        return app_size;
                    }

                    public int getVersion_code() {
                        return version_code;
                    }

                    public String getItem_url() {
                        return item_url;
                    }

                    public String getType() {
                        return type;
                    }

                    public int getApp_id() {
                        return app_id;
                    }

                    public String getItem_name() {
                        return item_name;
                    }

                    public String getItem_detail_url() {
                        return item_detail_url;
                    }

                    public boolean isHas_gift() {
                        return has_gift;
                    }

                    public String getApp_pkg() {
                        return app_pkg;
                    }

                    public String getIn_a_word() {
                        return in_a_word;
                    }

                    public int getItem_id() {
                        return item_id;
                    }

                    public int getItem_app_id() {
                        return item_app_id;
                    }

                    public double getItem_star() {
                        return item_star;
                    }

                    public void setIcon_url(String icon_url) {
                        this.icon_url = icon_url;
                    }

                    public void setApp_name(String app_name) {
                        this.app_name = app_name;
                    }

                    public void setVersion_name(String version_name) {
                        this.version_name = version_name;
                    }

                    public void setApp_size(int app_size) {
                        this.app_size = app_size;
                    }

                    public void setVersion_code(int version_code) {
                        this.version_code = version_code;
                    }

                    public void setItem_url(String item_url) {
                        this.item_url = item_url;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setApp_id(int app_id) {
                        this.app_id = app_id;
                    }

                    public void setItem_name(String item_name) {
                        this.item_name = item_name;
                    }

                    public void setItem_detail_url(String item_detail_url) {
                        this.item_detail_url = item_detail_url;
                    }

                    public void setHas_gift(boolean has_gift) {
                        this.has_gift = has_gift;
                    }

                    public void setApp_pkg(String app_pkg) {
                        this.app_pkg = app_pkg;
                    }

                    public void setIn_a_word(String in_a_word) {
                        this.in_a_word = in_a_word;
                    }

                    public void setItem_id(int item_id) {
                        this.item_id = item_id;
                    }

                    public void setItem_app_id(int item_app_id) {
                        this.item_app_id = item_app_id;
                    }

                    public void setItem_star(double item_star) {
                        this.item_star = item_star;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Uses an order unlike the declaration order: in_a_word and app_pkg come right
                     * after version_code, and item_app_id and item_star come last. Only this
                     * method and the Parcel constructor fix the layout.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.icon_url);
                        dest.writeString(this.app_name);
                        dest.writeString(this.version_name);
                        dest.writeInt(this.app_size);
                        dest.writeInt(this.version_code);
                        dest.writeString(this.in_a_word);
                        dest.writeString(this.app_pkg);
                        dest.writeInt(this.app_id);
                        // has_gift is one byte, 1 or 0, and any nonzero byte reads back as true.
                        dest.writeByte(this.has_gift ? (byte) 1 : (byte) 0);
                        dest.writeString(this.type);
                        dest.writeString(this.item_url);
                        dest.writeInt(this.item_id);
                        dest.writeString(this.item_name);
                        dest.writeString(this.item_detail_url);
                        dest.writeInt(this.item_app_id);
                        dest.writeDouble(this.item_star);
                    }

                    public SubItemListBean() {
                    }

                    /**
                     * Mirrors writeToParcel; SubItemListBean.CREATOR calls this constructor for
                     * each element of the typed list.
                     */
                    public SubItemListBean(Parcel in) {
                        this.icon_url = in.readString();
                        this.app_name = in.readString();
                        this.version_name = in.readString();
                        this.app_size = in.readInt();
                        this.version_code = in.readInt();
                        this.in_a_word = in.readString();
                        this.app_pkg = in.readString();
                        this.app_id = in.readInt();
                        this.has_gift = in.readByte() != 0;
                        this.type = in.readString();
                        this.item_url = in.readString();
                        this.item_id = in.readInt();
                        this.item_name = in.readString();
                        this.item_detail_url = in.readString();
                        this.item_app_id = in.readInt();
                        // The last read must be readDouble, matching the final writeDouble, or the
                        // item fields that follow in the parcel are misread.
                        this.item_star = in.readDouble();
                    }

                    /**
                     * Passed directly to createTypedArrayList in ItemListBean, which calls
                     * createFromParcel once for each non-null entry and puts null in the list for
                     * null entries.
                     */
                    public static final Creator<SubItemListBean> CREATOR = new Creator<SubItemListBean>() {
                        @Override
                        public SubItemListBean createFromParcel(Parcel source) {
                            return new SubItemListBean(source);
                        }

                        @Override
                        public SubItemListBean[] newArray(int size) {
                            return new SubItemListBean[size];
                        }
                    };
                }
            }

            /**
             * Lighter item for the second list: image width and height, id, address, cover image
             * address, name and type. ModularListBean parcels it through writeList, so a class
             * name is stored per entry.
             */
            public static class ItemList2Bean implements Parcelable {
                /**
                 * img_width: 图片宽
                 * img_height: 图片高
                 * item_cover_url: 轮播图图片地址
                 * item_name: 游戏名称
                 */

                public int img_width;
                public int item_id;
                public int img_height;
                public String item_url;
                public String item_cover_url;
                public String item_name;
                public String type;

                public int getImg_height() {
                    return img_height;
                }

                public int getImg_width() {
                    return img_width;
                }

                public String getItem_cover_url() {
                    return item_cover_url;
                }

                /**
                 * Plain int id, 0 until set.
                 */
                public int getItem_id() {
                    return item_id;
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getItem_url() {
                    return item_url;
                }

                public String getType() {
                    return type;
                }

                public void setImg_height(int img_height) {
                    this.img_height = img_height;
                }

                public void setImg_width(int img_width) {
                    this.img_width = img_width;
                }

                public void setItem_cover_url(String item_cover_url) {
                    this.item_cover_url = item_cover_url;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public void setItem_url(String item_url) {
                    this.item_url = item_url;
                }

                public void setType(String type) {
                    this.type = type;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the three ints first, in the order img_width, item_id, img_height, then
                 * the four strings; the Parcel constructor reads them in this exact order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.img_width);
                    dest.writeInt(this.item_id);
                    dest.writeInt(this.img_height);
                    dest.writeString(this.item_url);
                    dest.writeString(this.item_cover_url);
                    dest.writeString(this.item_name);
                    dest.writeString(this.type);
                }

                public ItemList2Bean() {
                }

                /**
                 * A layout change here must match writeToParcel. For example, swapping item_id and
                 * img_height in only one of the two places would silently exchange the id and the
                 * height, since both are ints and nothing detects it.
                 */
                public ItemList2Bean(Parcel in) {
                    this.img_width = in.readInt();
                    this.item_id = in.readInt();
                    this.img_height = in.readInt();
                    this.item_url = in.readString();
                    this.item_cover_url = in.readString();
                    this.item_name = in.readString();
                    this.type = in.readString();
                }

                /**
                 * Declared as Parcelable.Creator, the same type the other classes reach as
                 * Creator; readList in ModularListBean finds it by its name.
                 */
                public static final Parcelable.Creator<ItemList2Bean> CREATOR = new Parcelable.Creator<ItemList2Bean>() {
                    @Override
                    public ItemList2Bean createFromParcel(Parcel source) {
                        return new ItemList2Bean(source);
                    }

                    @Override
                    public ItemList2Bean[] newArray(int size) {
                        return new ItemList2Bean[size];
                    }
                };
            }
        }
    }
}
