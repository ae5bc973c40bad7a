/*
 * Walks the three-page consent screen in a single-player world: agreeing stores single_Test World
 * and readies the engine, and rejecting removes the entry.
 */
package com.lo.lo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

class ConsentTest {
    @Test
    void consentScreenStoresAndRemovesTheWorld() throws Exception {
        Game.start("", "--world", "Test World");
        assertTrue(Game.type("/lo_open_consent").contains("(1/3)"));
        assertTrue(Game.type("Next").contains("(2/3)"));
        // Last goes back a page, so Next then Last returns to page one.
        assertTrue(Game.type("Last").contains("(1/3)"));
        assertTrue(Game.type("Next", "Next").contains("[Agree and start]"));
        assertFalse(LanguageOuter.AI_ENGINE.isReady());

        Game.type("Agree and start");
        assertTrue(Game.read("config/lo_consent.json").contains("single_Test World"));
        assertTrue(LanguageOuter.AI_ENGINE.isReady());

        Game.type("/lo_open_consent", "Next", "Next", "Reject (later)");
        assertFalse(Game.read("config/lo_consent.json").contains("single_Test World"));
    }
}
