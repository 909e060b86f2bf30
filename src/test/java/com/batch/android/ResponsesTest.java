/*
 * Robolectric tests that parse JSON bodies into each response type and check what each keeps, what
 * it defaults and what makes it throw JSONException. Every body goes through json(), so the tests
 * can write it with single quotes.
 */
package com.batch.android;

import android.content.Context;

import com.batch.android.request.response.AttributesResponse;
import com.batch.android.request.response.CodeResponse;
import com.batch.android.request.response.ConditionalCodeResponse;
import com.batch.android.request.response.ConditionalResponse;
import com.batch.android.request.response.PushResponse;
import com.batch.android.util.Condition;
import com.batch.android.util.Outcome;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ResponsesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static JSONObject json(String text) throws JSONException {
        // Every single quote becomes a double quote, so a test body cannot hold a literal
        // apostrophe inside a value.
        return new JSONObject(text.replace('\'', '"'));
    }

    @Test
    public void responsesFromJson() throws Exception {
        CodeResponse code = new CodeResponse(context, json("{'code':'ABC','status':'success','offer':{'offId':'o1'}}"));
        assertEquals("ABC", code.getCode());
        // Status text is matched without regard to case: 'success' here and 'SUCCESS' below both
        // give Outcome.SUCCESS.
        assertEquals(Outcome.SUCCESS, code.getStatus());
        assertEquals("o1", code.getOffer().getOfferId());
        assertFalse(code.hasError());
        assertFalse(code.hasConditions());

        CodeResponse conditional = new CodeResponse(context,
                json("{'code':'ABC','status':'CONDITIONAL','conds':[{'type':'app','value':'com.example.app'}]}"));
        Condition condition = conditional.getConditions().get(0);
        assertEquals(Condition.ConditionType.APP, condition.type);
        assertEquals("com.example.app", condition.value);
        assertFalse(conditional.hasOffer());

        ConditionalCodeResponse conditionalCode = new ConditionalCodeResponse(context,
                json("{'code':'ABC','status':'SUCCESS','offer':{'offId':'o2'}}"));
        assertEquals(Outcome.SUCCESS, conditionalCode.getStatus());
        assertEquals("o2", conditionalCode.getOffer().getOfferId());

        ConditionalResponse offers = new ConditionalResponse(context, json("{'offers':[{'offId':'o1'},{'offId':'o2'}]}"));
        assertEquals(2, offers.getOffers().size());
        assertEquals("o2", offers.getOffers().get(1).getOfferId());

        AttributesResponse attributes = new AttributesResponse(context, json("{'trid':'t1','ver':7}"));
        assertEquals("t1", attributes.traceId);
        // ver is read as a number into version, and trid is read into traceId.
        assertEquals(7, attributes.version);

        // An empty body is enough for a push response, and the test only checks that construction
        // does not throw.
        new PushResponse(context, json("{}"));
    }

    @Test
    public void codeErrorInfoRead() throws Exception {
        CodeResponse code = new CodeResponse(context,
                json("{'code':'ABC','status':'INVALID','error':{'type':'EXPIRED','message':'too late'}}"));
        // An error object supplies both type and message, and an INVALID status keeps no offer.
        assertEquals(Outcome.INVALID, code.getStatus());
        assertEquals("EXPIRED", code.getErrorInfo().type);
        assertEquals("too late", code.getErrorInfo().message);
        assertFalse(code.hasOffer());
        // An error object that holds only a type still counts as an error.
        assertTrue(new ConditionalCodeResponse(context,
                json("{'code':'ABC','status':'ERROR','error':{'type':'X'}}")).hasError());
    }

    @Test
    public void codeResponsesRejectMissingOrWrongParts() {
        // Each of these bodies is refused: a missing code, a null code, an unknown status, SUCCESS
        // without an offer, CONDITIONAL without conds, and a condition type outside the known set.
        assertThrows(JSONException.class, () -> new CodeResponse(context, json("{'status':'SUCCESS'}")));
        assertThrows(JSONException.class, () -> new CodeResponse(context, json("{'code':null,'status':'SUCCESS'}")));
        assertThrows(JSONException.class, () -> new CodeResponse(context, json("{'code':'ABC','status':'LATER'}")));
        assertThrows(JSONException.class, () -> new CodeResponse(context, json("{'code':'ABC','status':'SUCCESS'}")));
        assertThrows(JSONException.class, () -> new CodeResponse(context, json("{'code':'ABC','status':'CONDITIONAL'}")));
        assertThrows(JSONException.class, () -> new CodeResponse(context,
                json("{'code':'ABC','status':'CONDITIONAL','conds':[{'type':'WIFI','value':'x'}]}")));
        // ConditionalCodeResponse applies the same code, status and offer rules.
        assertThrows(JSONException.class, () -> new ConditionalCodeResponse(context, json("{'status':'SUCCESS'}")));
        assertThrows(JSONException.class, () -> new ConditionalCodeResponse(context, json("{'code':'ABC','status':'LATER'}")));
        assertThrows(JSONException.class, () -> new ConditionalCodeResponse(context, json("{'code':'ABC','status':'SUCCESS'}")));
    }

    @Test
    public void conditionalCodeReadsNoOfferWhenConditional() throws Exception {
        // With a CONDITIONAL status the offer is ignored even when the body carries one.
        assertFalse(new ConditionalCodeResponse(context,
                json("{'code':'ABC','status':'CONDITIONAL','offer':{'offId':'o2'}}")).hasOffer());
    }

    @Test
    public void missingOrNullOffersLeaveListEmpty() throws Exception {
        // A missing or null offers key gives an empty list, while a value of the wrong type
        // throws.
        assertFalse(new ConditionalResponse(context, json("{}")).hasOffers());
        assertFalse(new ConditionalResponse(context, json("{'offers':null}")).hasOffers());
        assertThrows(JSONException.class, () -> new ConditionalResponse(context, json("{'offers':'none'}")));
    }

    @Test
    public void attributesWithoutKeysKeepDefaults() throws Exception {
        // A null trid gives a null traceId, and a missing ver leaves version at its default of -1.
        AttributesResponse attributes = new AttributesResponse(context, json("{'trid':null}"));
        assertNull(attributes.traceId);
        assertEquals(-1, attributes.version);
    }
}
