/*
 * Robolectric tests that pin MessageModel behaviour: parcel round trips, the rules for updating
 * state, download id and location data, what the deleted type and duplicate do, and date
 * normalisation.
 */
package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.LocationModel;

@RunWith(RobolectricTestRunner.class)
public class MessageModelTest {

    @Test
    public void parcelRoundTripKeepsTheFieldsCallersSet() {
        MessageModel m = new MessageModel();
        m.serverId = 42L;
        m.to = 7L;
        m.type = 2;
        m.updateMsgType("msgText");
        m.setMsgData("hello");
        m.from.id = 5;
        m.from.name = "Ann";
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        // Rewinds so the creator reads from the first written byte.
        p.setDataPosition(0);
        MessageModel back = MessageModel.CREATOR.createFromParcel(p);
        // Recycled only after reading, since the parcel goes back to a shared pool.
        p.recycle();
        assertEquals(7L, back.to);
        assertEquals("msgText", back.msgType);
        assertEquals(42L, back.getServerId());
        assertEquals("Ann", back.from.name);
        assertEquals("hello", back.getMsgData());
    }

    @Test
    public void stateOnlyMovesUpAndZeroResets() {
        MessageModel m = new MessageModel();
        m.updateState(2);
        // 1 is lower than 2, so it is ignored; 0 is the one value here that moves state down, to
        // -5.
        m.updateState(1);
        assertEquals(2, m.getState());
        m.updateState(0);
        assertEquals(-5, m.state);
    }

    @Test
    public void stateByIdsMayLowerWhenAnIdMatches() {
        MessageModel m = new MessageModel();
        m.id = 10L;
        m.serverId = 20L;
        m.updateState(3);
        // None of 99, 98 or 11 matches, so only the calls that pass 10 (the id) or 20 (the
        // serverId) change the state, and they may lower it.
        m.updateStateByIds(-2, 99L, 10L);
        assertEquals(-2, m.state);
        m.updateStateByIds(1, 98L, 11L);
        assertEquals(-2, m.state);
        m.updateStateByIds(0, 20L, 11L);
        assertEquals(0, m.state);
    }

    @Test
    public void zeroDownloadIdDoesNotClear() {
        MessageModel m = new MessageModel();
        m.updateDownloadId(4);
        // 0 is treated as no id and leaves 4 in place.
        m.updateDownloadId(0);
        assertEquals(4, m.getDownloadId());
        m.updateDownloadId(6);
        assertEquals(6, m.downloadId);
    }

    @Test
    public void newLocationDataDropsTheParsedLocation() {
        MessageModel m = new MessageModel();
        m.updateMsgType("msgLocation");
        m.setMsgData("{\"id\":3,\"expireTime\":100}");
        LocationModel first = m.getLocation();
        assertEquals(3L, first.getId());
        assertTrue(m.hasValidLocation());
        m.setMsgData("{\"id\":8}");
        assertEquals(8L, m.getLocation().getId());
        // Data that is not JSON leaves no valid location rather than throwing.
        m.setMsgData("not json");
        assertFalse(m.hasValidLocation());
    }

    @Test
    public void deletedTypeUnchecksAndDuplicateStartsFresh() {
        MessageModel m = new MessageModel();
        m.checked = true;
        m.isSelected = true;
        m.updateMsgType("deleted");
        assertFalse(m.checked);
        MessageModel d = m.duplicate();
        assertNotSame(m, d);
        assertEquals(m.getMsgType(), d.msgType);
        assertFalse(d.isSelected);
    }

    @Test
    public void formattedDateNormalisesSecondsAndClearsOnUpdate() {
        MessageModel m = new MessageModel();
        // 1700000000 read as seconds, the same instant in milliseconds and the same in
        // microseconds all format alike; 120 seconds later must not.
        m.updateDate(1700000000L);
        String a = m.getFormattedDate();
        m.updateDate(1700000000000L);
        assertEquals(a, m.getFormattedDate());
        m.updateDate(1700000000000000L);
        assertEquals(a, m.getFormattedDate());
        m.updateDate(1700000120L);
        assertFalse(a.equals(m.getFormattedDate()));
    }
}
