/*
 * Builds PollModel and OptionModel instances only from hand-written Parcels, then checks the open
 * and voted flags, the vote total and the result list, and checks that these survive a Parcel
 * round trip. The helpers write values in the same sequence the CREATORs read them, so changing
 * the field order on either side breaks these tests.
 */
package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PollModelTest {

    /**
     * Writes id, title and count in that sequence, which matches what OptionModel's CREATOR reads.
     */
    private static OptionModel option(String id, String title, int count) {
        Parcel p = Parcel.obtain();
        p.writeString(id);
        p.writeString(title);
        p.writeInt(count);
        p.setDataPosition(0);
        OptionModel option = (OptionModel) OptionModel.CREATOR.createFromParcel(p);
        p.recycle();
        return option;
    }

    private static PollModel emptyPoll() {
        Parcel p = Parcel.obtain();
        // Two null strings, a zero int and a null list; the second test relies on this poll
        // reading as closed and unvoted, with an empty result list that can still be added to.
        p.writeString(null);
        p.writeInt(0);
        p.writeString(null);
        p.writeList(null);
        p.setDataPosition(0);
        PollModel poll = PollModel.CREATOR.createFromParcel(p);
        p.recycle();
        return poll;
    }

    @Test
    public void voteOnOpenPollSurvivesParcelAndStopCloses() {
        ArrayList<OptionModel> results = new ArrayList<>();
        results.add(option("1", "Yes", 3));
        results.add(option("2", "No", 1));
        // The setters return the poll so they can be chained; the total of 4 matches the option
        // counts 3 + 1.
        PollModel poll = emptyPoll().setStatus("OPEN").setTotalVote(4).setResult(results);
        assertTrue(poll.isOpen());
        assertFalse(poll.hasOptionId());

        poll.setOptionId("2");
        Parcel p = Parcel.obtain();
        poll.writeToParcel(p, 0);
        p.setDataPosition(0);
        PollModel copy = PollModel.CREATOR.createFromParcel(p);
        p.recycle();

        assertTrue(copy.isOpen());
        assertTrue(copy.hasOptionId());
        assertEquals(4, copy.getTotalVote());
        assertEquals(2, copy.getResult().size());
        assertEquals("No", copy.getResult().get(1).getTitle());
        assertEquals(1, copy.getResult().get(1).getCount());

        // A lower-case "closed" status is enough to make isOpen false.
        copy.setStatus("closed");
        assertFalse(copy.isOpen());
    }

    @Test
    public void missingStatusAndEmptyVoteCountAsClosedAndNotVoted() {
        PollModel poll = emptyPoll();
        assertFalse(poll.isOpen());
        // An empty option id counts as not voted, just like the null one from the parcel.
        poll.setOptionId("");
        assertFalse(poll.hasOptionId());
        assertTrue(poll.getResult().isEmpty());
        // getResult returns a list that can be added to, even though the parcel held a null list.
        poll.getResult().add(option("1", "A", 0));
        assertEquals(1, poll.getResult().size());
    }
}
