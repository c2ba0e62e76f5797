/*
 * Parses HTML with Android's Html.fromHtml while letting a custom handler see the attributes of
 * unknown tags. Android calls the Bridge at the first tag it does not know. The Bridge then
 * installs itself as the reader's SAX content handler, so every later element passes through the
 * custom handler first. When the custom handler returns false, the element falls back to Android's
 * own handler. Text, document and other SAX events are forwarded unchanged.
 */
package lib.app.core.utils.html;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml，另外把自定义标签连同属性交给 {@link TagHandler}（系统的 TagHandler 拿不到属性）
 */
public final class HtmlParser {

    /**
     * A custom tag; return true when it was handled.
     */
    public interface TagHandler {
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private HtmlParser() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, TagHandler handler) {
        // A fresh bridge per call, because it remembers the reader's original handler and the
        // output of this one parse.
        Bridge bridge = new Bridge(handler);
        // From API 24 the overload with flags is used; legacy mode matches what the older overload
        // below produces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, bridge);
        }
        return Html.fromHtml(html, imageGetter, bridge);
    }

    /**
     * Installs itself as the reader's content handler at the first unknown tag, so later tags
     * reach the handler with their attributes; everything else goes on to Android's handler.
     */
    private static final class Bridge implements Html.TagHandler, ContentHandler {
        private final TagHandler handler;
        /**
         * Android's own content handler, captured at the first unknown tag. It stays null until
         * then, and that null is what triggers the swap.
         */
        private ContentHandler wrapped;
        /**
         * The text being built, captured at the swap so that SAX callbacks, which carry no output,
         * can pass it to the handler.
         */
        private Editable output;

        Bridge(TagHandler handler) {
            this.handler = handler;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The swap runs only once. Afterwards elements arrive through startElement and
            // endElement, so later calls here do nothing.
            if (wrapped == null) {
                this.output = output;
                // From here on the reader delivers its events to this object, which forwards them
                // to the captured handler.
                wrapped = xmlReader.getContentHandler();
                xmlReader.setContentHandler(this);
                // the tag that brought us here had its attributes already consumed
                handler.handleTag(opening, tag, output, null);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            // The custom handler gets first pick, with the real attributes. When it declines,
            // Android's handler processes the tag as usual, so <b> still becomes bold.
            if (!handler.handleTag(true, localName, output, atts)) {
                wrapped.startElement(uri, localName, qName, atts);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // End tags carry no attributes, so null is passed; a handler must accept null here.
            if (!handler.handleTag(false, localName, output, null)) {
                wrapped.endElement(uri, localName, qName);
            }
        }

        /**
         * The remaining SAX events pass straight through so text, entities and document start and
         * end are handled as usual. They reach this object only after the swap, so wrapped is set
         * by then.
         */
        @Override
        public void setDocumentLocator(Locator locator) {
            wrapped.setDocumentLocator(locator);
        }

        @Override
        public void startDocument() throws SAXException {
            wrapped.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            wrapped.endDocument();
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            wrapped.startPrefixMapping(prefix, uri);
        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException {
            wrapped.endPrefixMapping(prefix);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            wrapped.characters(ch, start, length);
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            wrapped.ignorableWhitespace(ch, start, length);
        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException {
            wrapped.processingInstruction(target, data);
        }

        @Override
        public void skippedEntity(String name) throws SAXException {
            wrapped.skippedEntity(name);
        }
    }
}
