/*
 * Lets a TagListener claim elements while Html.fromHtml builds a Spanned. The first tag Html
 * cannot handle itself reaches handleTag, which saves the Editable and the reader's current
 * ContentHandler and installs this object in its place, so every later SAX event passes through
 * here. Starts go to the listener first and reach the saved handler only when the listener
 * declines; ends go to the saved handler when their start did, then always to the listener. A
 * stack of booleans pairs each end with its start's outcome, and the other events are forwarded
 * unchanged.
 */
package fenreria.sdk;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler, ContentHandler {

    private final TagListener listener;
    private final ArrayDeque<Boolean> tagStack = new ArrayDeque<>();
    private Editable editable;
    private ContentHandler delegate;

    public HtmlTagHandler(TagListener listener) {
        this.listener = listener;
    }

    public static Spanned fromHtml(String html, HtmlTagHandler.TagListener listener) {
        return Html.fromHtml(html, null, new HtmlTagHandler(listener));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call installs; later calls come from the delegate for unknown tags the
        // listener declined, and do nothing.
        if (this.delegate == null) {
            this.editable = output;
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // Stands for the element whose start triggered this call; the saved handler has
            // already begun it, so its end must be forwarded.
            this.tagStack.addLast(false);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Attributes are passed here but are null at the end, so a listener that needs them must
        // read them when opening.
        boolean handled = this.listener.onTag(true, localName, this.editable, attributes);
        this.tagStack.addLast(handled);
        if (!handled) {
            this.delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Boolean handled = this.tagStack.removeLast();
        if (!handled) {
            this.delegate.endElement(uri, localName, qName);
        }
        // Called even for elements the listener declined, so it sees every end after installation.
        this.listener.onTag(false, localName, this.editable, null);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    public static String getAttributeValue(Attributes attributes, String name) {
        int n = attributes.getLength();
        for (int i = 0; i < n; i++) {
            // Matches the local name only and returns the first match; null when no attribute has
            // that name.
            if (name.equals(attributes.getLocalName(i)))
                return attributes.getValue(i);
        }
        return null;
    }

    public interface TagListener {
        boolean onTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

}
