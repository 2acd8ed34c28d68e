/*
 * Converts advert records between JSON and AdvertData subclasses chosen by the record's "type"
 * string, and builds the nested ad object from its "admnative" element. deserialize looks the type
 * up in typeClasses, reads the record with a fresh Gson that uses lower-case-with-underscores
 * naming, and passes "admnative" to buildAdObject. buildAdObject picks an AdObject class by style
 * id through AdStyleRegistry, then fills each ViewId-annotated field from the asset with the same
 * id. serialize writes the record and attaches the ad object back under "admnative".
 */
package com.fenreria.sdk;

import app.ads.internal.AdStyleRegistry;
import app.viewbind.ViewId;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AdObjectTypeAdapter implements JsonSerializer<AdvertData>, JsonDeserializer<AdvertData> {
    /**
     * Maps each "type" value to the class deserialize creates; registering the same type again
     * replaces the earlier class.
     */
    private Map<String, Class<? extends AdvertData>> typeClasses = new HashMap<>();

    public AdObjectTypeAdapter() {
        registerType("ssp", ValidatedAdvertData.class);
    }

    /**
     * Returns null when the element is absent or JSON null, or the style id has no registered class.
     */
    public static AdObject buildAdObject(Gson gson, JsonElement jsonElement, String styleId) {
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return null;
        }

        Class<? extends AdObject> cls = AdStyleRegistry.getAdObjectClass(styleId);
        if (cls == null) {
            return null;
        }

        AdObject adObject = gson.fromJson(jsonElement, cls);
        // Keyed by asset id; when two assets share an id, the later one wins because put replaces
        // the earlier entry.
        Map<Integer, JsonObject> assetsData = new HashMap<>();
        if (adObject.getAssets() != null) {
            for (AdAsset asset: adObject.getAssets()) {
                assetsData.put(asset.getAssetId(), asset.getData());
            }
        }

        // Fill each annotated field from the asset data with the matching id.
        for (Field field: cls.getDeclaredFields()) {
            // getDeclaredFields covers only fields declared on cls itself, so annotated fields
            // inherited from a superclass are not filled here.
            ViewId id = field.getAnnotation(ViewId.class);
            if (id == null) {
                continue;
            }

            // An id with no matching asset gives a null element, for which Gson returns null; e.g.
            // assets with ids 1 and 4 leave a field tagged id 8 null.
            Object value = gson.fromJson(assetsData.get(id.id()), field.getType());
            try {
                // Needed because the annotated fields in the AdObject subclasses are private.
                field.setAccessible(true);
                field.set(adObject, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return adObject;
    }

    @Override
    public AdvertData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();
        String type = jsonObject.get("type").getAsString();
        // No adapter is registered on this Gson, so reading cls uses plain field reflection and
        // does not call back into this method; the policy maps a field such as styleId to the key
        // "style_id".
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        Class<? extends AdvertData> cls = typeClasses.get(type);
        if (cls == null) {
            return null;
        }

        AdvertData advertData = gson.fromJson(jsonObject, cls);
        String styleId = null;

        // Applies only if a class was registered for "sdk": such a record gets an ad object only
        // when "default_ad" is true, and a "default_ad_styleid" value then wins over the record's
        // own style id.
        if ("sdk".equals(type)) {
            JsonElement defaultAd = jsonObject.get("default_ad");
            JsonElement defaultAdStyleId = jsonObject.get("default_ad_styleid");
            boolean isDefaultAd = defaultAd != null ? defaultAd.getAsBoolean() : false;
            styleId = defaultAdStyleId != null ? defaultAdStyleId.getAsString() : null;
            if (!isDefaultAd) {
                return advertData;
            }
        }

        if (styleId == null) {
            styleId = advertData.getStyleId();
        }
        advertData.setAdObject(buildAdObject(gson, jsonObject.get("admnative"), styleId));

        return advertData;
    }

    @Override
    public JsonElement serialize(AdvertData src, Type typeOfSrc, JsonSerializationContext context) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        JsonObject ret = gson.toJsonTree(src).getAsJsonObject();
        // A null ad object becomes JSON null here, which buildAdObject reads back as null.
        ret.add("admnative", gson.toJsonTree(src.getAdObject()));
        return ret;
    }

    public void registerType(String type, Class<? extends AdvertData> cls) {
        typeClasses.put(type, cls);
    }
}
