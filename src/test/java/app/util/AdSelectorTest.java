/*
 * Robolectric tests for how AdSelector picks an AdInfo from a config that useConfig parses with
 * Gson and installs on AdSdkManager. They also cover WeightedPicker's weighted random choice and
 * the JsonMerger, JsonMapUtils and HashUtil helpers. reset clears the AdSdkManager singleton and
 * AdSelector's static cache and initializes MMKV before each test, so picks from one test can't
 * answer in another.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import app.sdk.init.AdSdkManager;
import ijt5.sulit3.nfs7.models.AdConfigBean;
import ijt5.sulit3.nfs7.models.AdInfo;

/** How ads are picked from the remote config, and the JSON helpers the requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {

    /**
     * One platform entry with an empty channel; its rewardRenderType 2 is the render type the
     * position test expects for type 4.
     */
    private static final String PLATFORM = "{\"channel\":\"\",\"fullscreen\":\"fs-1\",\"reward\":\"rw-1\",\"rewardRenderType\":2}";

    @Before
    public void reset() {
        AdSdkManager.instance = null;
        AdSelector.cachedAds.clear();
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAboveUnitedRuleIsPickedUntilItsFrequencyIsUsed() {
        // A single above-united type 5 rule: 5 impressions in total, 2 clicks, and 1 impression
        // per 10-unit rule time.
        useConfig("{\"platform\":[" + PLATFORM + "],\"priority\":[{\"type\":5,\"max_un\":1}],\"platformRuleGroup\":[{"
                + "\"adType\":5,\"channel\":\"\",\"advertId\":\"rule-5\",\"platformName\":\"Stand-in\",\"isAboveUnited\":true,"
                + "\"totalFrequency\":5,\"totalClicks\":2,\"ruleFrequency\":1,\"ruleTime\":10}]}");

        AdInfo first = AdSelector.obtainAd("home", 5);
        assertEquals("rule-5", first.getAdId());
        // A second request returns the same cached object rather than a new pick.
        assertEquals(first, AdSelector.obtainAd("home", 5));

        // After one impression, ruleFrequency 1 is used up, so once the cache is cleared no
        // above-united ad of type 5 is left.
        AdSelector.recordImpression("rule-5", "stand-in", "");
        AdSelector.cachedAds.clear();
        assertNull(AdSelector.getAboveUnitedAd(5));

        // The first click returns false and the second returns true, when the count reaches
        // totalClicks 2; a click under another platform name returns false.
        assertFalse(AdSelector.recordClick("rule-5", "stand-in", ""));
        assertTrue(AdSelector.recordClick("rule-5", "stand-in", ""));
        assertFalse(AdSelector.recordClick("rule-5", "other", ""));
    }

    @Test
    public void aPositionPicksThePlatformAndARuleGivesTheId() {
        // "level" has a priority naming a platform, while "menu" has none.
        useConfig("{\"platform\":[" + PLATFORM + "],\"position\":[{\"code\":\"level\",\"type\":4,\"priority\":{\"type\":4,\"googleadmob\":3}},{\"code\":\"menu\",\"type\":4}],\"platformRuleGroup\":[{"
                + "\"adType\":4,\"channel\":\"\",\"advertId\":\"rule-4\",\"platformName\":\"x\",\"totalFrequency\":1}]}");

        AdInfo info = AdSelector.obtainAd("level", 4);
        assertEquals("rule-4", info.getAdId());
        // The render type comes from the platform entry's rewardRenderType, because the pick is of
        // type 4.
        assertEquals(2, info.getRenderType());
        // A code with no position gives null.
        assertNull(AdSelector.obtainAd("other", 2));

        // a position without a priority takes a ready cached ad of its type
        AdInfo ready = new AdInfo("ready-4", "x", 1, 4);
        AdSelector.cachedAds.add(ready);
        assertEquals(ready, AdSelector.obtainAd("menu", 4));
    }

    @Test
    public void weightedPickerFollowsTheWeights() {
        // An item of weight 0 is never picked, so every pick is "one".
        WeightedPicker<String> never = new WeightedPicker<>(Arrays.asList(
                new WeightedPicker.WeightedItem<>("zero", 0), new WeightedPicker.WeightedItem<>("one", 1)));
        WeightedPicker<String> threeToOne = new WeightedPicker<>(Arrays.asList(
                new WeightedPicker.WeightedItem<>("a", 1), new WeightedPicker.WeightedItem<>("b", 3)));
        // a NaN weight counts as 1
        WeightedPicker<String> evenly = new WeightedPicker<>(Arrays.asList(
                new WeightedPicker.WeightedItem<>("nan", Double.NaN), new WeightedPicker.WeightedItem<>("one", 1)));
        int b = 0;
        int one = 0;
        // Over 4000 draws, "b" is expected 3000 times (3 of 4) and "one" 2000 times (1 of 2, since
        // NaN counts as 1), each within 200.
        for (int i = 0; i < 4000; i++) {
            assertEquals("one", never.pick());
            b += threeToOne.pick().equals("b") ? 1 : 0;
            one += evenly.pick().equals("one") ? 1 : 0;
        }
        assertEquals(3000, b, 200);
        assertEquals(2000, one, 200);
    }

    @Test
    public void jsonHelpersMergeSortAndSign() throws Exception {
        JSONObject target = new JSONObject().put("kept", 1);
        // Only keys missing from the target are copied: kept stays 1 and added arrives; a null
        // source returns the target unchanged.
        JsonMerger.mergeMissing(target, new JSONObject().put("kept", 2).put("added", 3));
        assertEquals(1, target.getInt("kept"));
        assertEquals(3, target.getInt("added"));
        assertEquals(target, JsonMerger.mergeMissing(target, null));

        // Keys come back sorted and values as strings; an empty object gives null, not an empty
        // map.
        Map<String, String> sorted = JsonMapUtils.toSortedMap(new JSONObject().put("b", 2).put("a", true));
        assertEquals("[a, b]", sorted.keySet().toString());
        assertEquals("true", sorted.get("a"));
        assertNull(JsonMapUtils.toSortedMap(new JSONObject()));

        // Both the string and JSONObject overloads keep the original keys in the signed JSON;
        // input that isn't JSON gives an empty string.
        assertTrue(new JSONObject(HashUtil.buildSignedParams("{\"score\":9}")).has("score"));
        assertTrue(new JSONObject(HashUtil.buildSignedParams(new JSONObject().put("score", 9))).has("score"));
        assertEquals("", HashUtil.buildSignedParams("not json"));
    }

    /**
     * getInstance creates the instance that reset cleared, and Gson fills its adConfig from the
     * JSON.
     */
    private static void useConfig(String model) {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson(model, AdConfigBean.AdConfigModel.class);
    }
}
