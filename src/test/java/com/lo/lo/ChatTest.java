/*
 * Checks, with a localhost server joined and auto-dump off, that /lo commands stay on the client
 * and that incoming chat is translated only after consent.
 */
package com.lo.lo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

class ChatTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("enableAutoGeneration = false", "--server", "localhost");
    }

    @Test
    void loCommandsNeverReachTheServer() throws Exception {
        String answer = Game.type("/lo nonsense");
        assertTrue(answer.contains("[Lo] 指令語法錯誤"));
        // No <Player> echo means the bad /lo line was not sent on, while /lobby, which only starts
        // with lo, is.
        assertFalse(answer.contains("<Player>"));
        assertTrue(Game.type("/lobby").contains("<Player> /lobby"));
    }

    @Test
    void incomingChatIsTranslatedAfterConsent() throws Exception {
        assertEquals("<Player> hello", Game.type("hello"));

        Game.type("/lo_open_consent", "Next", "Next", "Agree and start");
        assertTrue(Game.read("config/lo_consent.json").contains("server_localhost"));
        String chat = Game.type("hi");
        assertTrue(chat.contains("[Auto:OFF]{/lo internal toggle}"));
        // Pulls the /lo internal translate command out of the message's clickable part, so the
        // test clicks the real id.
        String command = chat.replaceAll("(?s).*\\{(/lo internal translate \\d+)}.*", "$1");
        assertTrue(Game.type(command).contains("[zho_Hant] <Player> hi"));
        assertTrue(Game.type("/lo internal translate 1").contains("[Lo] Unfinded."));

        assertTrue(Game.type("/lo internal toggle").contains("turned on"));
        assertTrue(Game.type("yo").contains("[zho_Hant] <Player> yo"));
    }
}
