/*
 * Builds one BI record and passes it to BIReporter. A caller creates a Creator with an event type
 * and a page name, and the time is stamped at once. The caller then chains setters for optional
 * fields and calls submit. The private constructor copies the Creator into eventType, opTime and a
 * new ExtraBean. Index-style values are stored one-based and go through NumberFormatter. rese8 can
 * serve as a template whose xxx and n markers are filled from replaceXXX and replaceN.
 */
package cn.telvebex.gamehall.bi;

import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.BI.ExtraBean;

import lib.app.core.util.NumberFormatter;
import lib.app.core.util.BIReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleBIInfo implements IBiInfo {

    public String opTime;

    public String eventType;

    /**
     * Marker in rese8 that is replaced by the replaceXXX value.
     */
    public String replaceSign1 = "xxx";

    /**
     * Marker replaced by the formatted replaceN value; String.replace swaps every n in rese8, so
     * the letter n anywhere in the text is affected.
     */
    public String replaceSign2 = "n";

    public ExtraBean extra;

    private SimpleBIInfo(Creator creator) {
        this.eventType = creator.eventType;
        this.opTime = creator.opTime;
        this.extra = new ExtraBean();
        this.extra.page = creator.page;
        // The ExtraBean index is left untouched unless Creator.index was called, since only that
        // setter fills it.
        if (creator.index != null) {
            this.extra.index = NumberFormatter.format(creator.index);
        }
        this.extra.gameId = creator.gameId;
        this.extra.reason = creator.reason;
        this.extra.definition = creator.definition;
        this.extra.network = creator.network;
        if (creator.topicIndex != null) {
            this.extra.topicIndex = NumberFormatter.format(creator.topicIndex);
        }
        this.extra.pageName = creator.pageName;
        this.extra.topicName = creator.topicName;
        this.extra.labelName = creator.labelName;
        this.extra.keyword = creator.keyword;
        this.extra.rese1 = creator.rese1;
        this.extra.rese2 = creator.rese2;
        this.extra.rese3 = creator.rese3;
        this.extra.rese4 = creator.rese4;
        this.extra.rese5 = creator.rese5;
        this.extra.rese6 = creator.rese6;
        this.extra.rese7 = creator.rese7;
        this.extra.rese8 = creator.rese8;
        this.extra.rese9 = creator.rese9;
        this.extra.rese10 = creator.rese10;
        // Runs only for a non-empty rese8, and each replacement only when its value was given; xxx
        // is replaced first, so an n inside that value is replaced too. Example: "xxx-n" with
        // replaceXXX("ab") and replaceN(2) becomes "ab-" followed by the formatted 3.
        if (!TextUtils.isEmpty(this.extra.rese8)) {
            if (!TextUtils.isEmpty(creator.xxx)) {
                this.extra.rese8 = this.extra.rese8.replace(replaceSign1, creator.xxx);
            }
            if (creator.n != null) {
                this.extra.rese8 = this.extra.rese8.replace(replaceSign2, NumberFormatter.format(creator.n));
            }
        }
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getOpTime() {
        return opTime;
    }

    @Override
    public String toString() {
        // Each record ends with CRLF, so concatenated records fall on separate lines.
        return "BIInfo{" + opTime + "," + eventType + "," + extra + "}\r\n";
    }

    /**
     * Fluent builder; every setter returns this, and the fields are public, so they can also be
     * assigned directly.
     */
    public static class Creator {

        public Creator(String eventType, String pageName) {
            this.eventType = eventType;
            this.pageName = pageName;
            // The time is taken when the Creator is built, not at submit; the pattern gives 14
            // digits of date and time, a dot and 3 digits of milliseconds, in the device time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.CHINA);
            this.opTime = sdf.format(new Date(System.currentTimeMillis()));
        }

        public Integer index;
        public String page;
        public String gameId;
        public String reason;
        public String definition;
        public String network;
        public Integer topicIndex;
        public String topicName;
        public String eventType;
        public String pageName;
        public String opTime;
        public String labelName;
        public String keyword;
        public String rese1;
        public String rese2;
        public String rese3;
        public String rese4;
        public String rese5;
        public String rese6;
        public String rese7;
        public String rese8;
        public String rese9;
        public String rese10;
        public String xxx;
        public Integer n;

        public Creator index(int index) {
            // Stored one-based: index(0) records 1.
            this.index = index + 1;
            return this;
        }

        public Creator page(String page) {
            this.page = page;
            return this;
        }

        public Creator gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Creator reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Creator definition(String definition) {
            this.definition = definition;
            return this;
        }

        public Creator network(String network) {
            this.network = network;
            return this;
        }

        public Creator topicIndex(int topicIndex) {
            // Stored one-based like index: topicIndex(4) records 5.
            this.topicIndex = topicIndex + 1;
            return this;
        }

        public Creator topicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public Creator labelName(String labelName) {
            this.labelName = labelName;
            return this;
        }

        public Creator keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Creator rese1(String rese1) {
            this.rese1 = rese1;
            return this;
        }

        public Creator rese2(String rese2) {
            this.rese2 = rese2;
            return this;
        }

        public Creator rese3(String rese3) {
            this.rese3 = rese3;
            return this;
        }

        public Creator rese4(String rese4) {
            this.rese4 = rese4;
            return this;
        }

        public Creator rese5(String rese5) {
            this.rese5 = rese5;
            return this;
        }

        public Creator rese6(String rese6) {
            this.rese6 = rese6;
            return this;
        }

        public Creator rese7(String rese7) {
            this.rese7 = rese7;
            return this;
        }

        public Creator rese8(String rese8) {
            this.rese8 = rese8;
            return this;
        }

        public Creator rese9(String rese9) {
            this.rese9 = rese9;
            return this;
        }

        public Creator rese10(String rese10) {
            this.rese10 = rese10;
            return this;
        }

        public Creator replaceXXX(String value) {
            this.xxx = value;
            return this;
        }

        public Creator replaceN(int replaceIndex) {
            // One-based as well: replaceN(2) puts the formatted 3 into rese8.
            this.n = replaceIndex + 1;
            return this;
        }

        public void submit() {
            // Each call builds a new record from the current values, so submitting twice reports
            // twice with the same opTime.
            BIReporter.report(new SimpleBIInfo(this));
        }

    }
}
