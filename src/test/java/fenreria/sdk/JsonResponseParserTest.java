/*
 * Parses ad answers with JsonResponseParser and checks the typed ad object that each style id
 * yields. It also checks that parsed ads survive two round trips, one through a Parcel and one
 * through AdObjectTypeAdapter. parse builds one fixed answer in which only the style id varies.
 * Asset id 1 carries the title text, asset id 4 an image, and a link carries open_type 1.
 */
package fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.fenreria.sdk.AdObjectTypeAdapter;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.FlowImageBAdObject;
import com.fenreria.sdk.ValidatedAdvertData;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonResponseParserTest {
    private static AdvertData parse(String styleId) {
        String json = "{\"code\": 0, \"data\": {\"type\": \"ssp\", \"styleid\": \"" + styleId + "\", \"impid\": \"imp-1\","
                + " \"extra\": {\"slot\": \"home\"}, \"admnative\": {\"assets\": ["
                + "{\"id\": 1, \"data\": {\"text\": \"Play now\"}},"
                + "{\"id\": 4, \"data\": {\"images\": [{\"url\": \"https://cdn.fenreria.example/img/a.png\", \"w\": 320, \"h\": 180}]}}],"
                + " \"link\": {\"url\": \"https://lp.fenreria.example/offer.html\", \"open_type\": 1}}}}";
        // The parser reads the "data" member of the answer as an AdvertData.
        return new JsonResponseParser<>(AdvertData.class, "data").parse(JsonParser.parseString(json));
    }

    @Test
    public void sspAnswerBuildsItsStyleObjectAndSurvivesAParcel() {
        AdvertData ad = parse("flow_image_b");
        // A parsed answer comes back as the ValidatedAdvertData subtype.
        assertTrue(ad instanceof ValidatedAdvertData);
        FlowImageBAdObject object = (FlowImageBAdObject) ad.getAdObject();
        assertEquals("Play now", object.getTitle().getText());
        assertEquals(1, object.getLink().getOpenType());
        assertTrue(ad.isValid());

        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading back what was just written.
        parcel.setDataPosition(0);
        ValidatedAdvertData copy = ValidatedAdvertData.CREATOR.createFromParcel(parcel);
        // The extra object, not only the ad object, is carried across the parcel.
        assertEquals("home", copy.getExtra().get("slot").getAsString());
        assertEquals("Play now", ((FlowImageBAdObject) copy.getAdObject()).getTitle().getText());
    }

    @Test
    public void advertWithoutNativeObjectSurvivesTheAdaptersRoundTrip() {
        AdObjectTypeAdapter adapter = new AdObjectTypeAdapter();
        AdvertData ad = JsonResponseParser.gson.fromJson("{\"type\": \"ssp\", \"styleid\": \"flow_image_b\"}", AdvertData.class);
        // The context arguments are null. The advert has no admnative, so there is no ad object to
        // rebuild.
        AdvertData copy = adapter.deserialize(adapter.serialize(ad, AdvertData.class, null), AdvertData.class, null);
        assertEquals("flow_image_b", copy.getStyleId());
        assertNull(copy.getAdObject());
    }

    @Test
    public void unknownStyleLeavesTheAdInvalid() {
        // A style id that maps to no object leaves the ad without one, and the ad is invalid.
        AdvertData ad = parse("no_such_style");
        assertNull(ad.getAdObject());
        assertFalse(ad.isValid());
    }
}
