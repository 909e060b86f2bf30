/*
 * Robolectric tests that build each request type and check the JSON it writes: type tags, field
 * names, the conditions array, the notification type read from stored preferences, when the push
 * id is sent, and which null or empty arguments the constructors refuse. setUp resets the shared
 * storage before every test, so a value stored by one test, such as the notification type, cannot
 * reach the next.
 */
package com.batch.android;

import android.content.Context;

import com.batch.android.request.CodeRequest;
import com.batch.android.request.ConditionalCodeRequest;
import com.batch.android.request.ConditionalRequest;
import com.batch.android.request.PushRequest;
import com.batch.android.request.RestoreRequest;
import com.batch.android.request.StartRequest;
import com.batch.android.request.UnlockAutoRequest;
import com.batch.android.request.ValidationRequest;
import com.batch.android.request.response.Promotion;
import com.batch.android.util.Condition;
import com.batch.android.util.LocalStorage;
import com.batch.android.util.StorageProvider;
import com.ralvador.locksc.Logs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The two conditions are kept in a fixed order, and requestsToJson reads the SCHEME one back
     * at index 1.
     */
    private final List<Condition> conditions = Arrays.asList(
            new Condition(Condition.ConditionType.APP, "com.example.app"),
            new Condition(Condition.ConditionType.SCHEME, "example://"));

    @Before
    public void setUp() {
        // StorageProvider keeps one instance until reset, so without this call a later request
        // would read through the instance that an earlier test filled.
        StorageProvider.reset();
    }

    @Test
    public void requestsToJson() throws Exception {
        JSONObject code = new CodeRequest(context, "ABC", true).toJson();
        assertEquals("CODE", code.getString("type"));
        assertEquals("ABC", code.getString("code"));
        // ext mirrors the boolean constructor argument, and the conditional request below passes
        // false to check the other value.
        assertTrue(code.getBoolean("ext"));

        JSONObject conditionalCode = new ConditionalCodeRequest(context, conditions, "ABC", false).toJson();
        assertEquals("CONDITIONAL_CODE", conditionalCode.getString("type"));
        assertFalse(conditionalCode.getBoolean("ext"));
        JSONArray conds = conditionalCode.getJSONArray("conds");
        assertEquals(2, conds.length());
        // Condition types are written in upper case and their values are written unchanged.
        assertEquals("SCHEME", conds.getJSONObject(1).getString("type"));
        assertEquals("example://", conds.getJSONObject(1).getString("value"));

        // For the same list, ConditionalRequest writes the same conds array as
        // ConditionalCodeRequest, and a null list becomes an empty array rather than a missing
        // key.
        assertEquals(conds.toString(), new ConditionalRequest(context, conditions).toJson().getJSONArray("conds").toString());
        assertEquals(0, new ConditionalRequest(context, null).toJson().getJSONArray("conds").length());

        JSONObject push = new PushRequest(context, "token").toJson();
        assertEquals("token", push.getString("tok"));
        // With nothing stored under push.notiftype, nty falls back to 15, the same value that an
        // unparsable stored text gives.
        assertEquals(15, push.getInt("nty"));

        JSONObject restore = new RestoreRequest(context).toJson();
        // Restore and auto unlock carry nothing but their type, as the exact string comparison
        // proves.
        assertEquals("{\"type\":\"RESTORE\"}", restore.toString());
        assertEquals("{\"type\":\"UNLOCK_AUTO\"}", new UnlockAutoRequest(context).toJson().toString());

        // The second argument sets push and the fourth sets silent, as the next test shows by
        // varying each one.
        JSONObject start = new StartRequest(context, true, "id-1", true).toJson();
        assertTrue(start.getBoolean("silent"));
        assertTrue(start.getBoolean("push"));
        assertEquals("id-1", start.getString("pushId"));

        JSONObject validation = new ValidationRequest(context, Arrays.asList(
                new Promotion("offer-1", "tok-1"), new Promotion("offer-2", "tok-2"))).toJson();
        JSONArray valid = validation.getJSONArray("valid");
        assertEquals(2, valid.length());
        assertEquals("offer-2", valid.getJSONObject(1).getString("offId"));
        assertEquals("tok-2", valid.getJSONObject(1).getString("tok"));
    }

    @Test
    public void startSendsPushIdOnlyWithPushAndNonEmptyId() throws Exception {
        // pushId is left out unless push is true and the id is non-empty, and null is treated the
        // same as empty.
        assertFalse(new StartRequest(context, false, "id-1", false).toJson().has("pushId"));
        assertFalse(new StartRequest(context, true, "", false).toJson().has("pushId"));
        assertFalse(new StartRequest(context, true, null, false).toJson().has("pushId"));
        assertFalse(new StartRequest(context, true, null, false).toJson().getBoolean("silent"));
    }

    /**
     * commit writes the raw preference synchronously, so the request reads the new value; the key
     * must be the one the request reads.
     */
    private int pushTypeStored(String value) throws Exception {
        context.getSharedPreferences(LocalStorage.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("push.notiftype", value).commit();
        return new PushRequest(context, "token").toJson().getInt("nty");
    }

    @Test
    public void pushUsesStoredNotificationType() throws Exception {
        assertEquals(5, pushTypeStored("5"));
    }

    @Test
    public void pushFallsBackToAllTypesOnUnparsableStoredType() throws Exception {
        assertEquals(15, pushTypeStored("sound"));
        // An unparsable stored type is logged rather than thrown, and nty still falls back to 15.
        assertTrue(Logs.has("Batch", "Error while computing notif type"));
    }

    @Test
    public void nullAndEmptyArgumentsRejected() {
        // Required strings and lists fail at construction with NullPointerException, and an empty
        // promotion list is refused in the same way.
        assertThrows(NullPointerException.class, () -> new CodeRequest(context, null, false));
        assertThrows(NullPointerException.class, () -> new ConditionalCodeRequest(context, null, "ABC", false));
        assertThrows(NullPointerException.class, () -> new ConditionalCodeRequest(context, conditions, null, false));
        assertThrows(NullPointerException.class, () -> new PushRequest(context, null));
        assertThrows(NullPointerException.class, () -> new ValidationRequest(context, null));
        assertThrows(NullPointerException.class, () -> new ValidationRequest(context, Collections.<Promotion>emptyList()));
    }
}
