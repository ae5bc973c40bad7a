/*
 * Runs /lo translate end to end with the engine initialised, whose output here is each text
 * prefixed by its target code. It checks the review file, the pack files, removal of the dump and
 * the enabled pack, then a run stopped part way, and the NLLB lookup.
 */
package com.lo.lo;

import static org.junit.jupiter.api.Assertions.*;

import com.lo.lo.translate.TranslatorService;
import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

class TranslateTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("enableAutoGeneration = false");
        LanguageOuter.AI_ENGINE.init(null);
    }

    @Test
    void translateWritesReviewAndPackThenApplies() throws Exception {
        // No dump exists yet, so there is nothing to translate.
        assertTrue(Game.type("/lo translate").contains("Nothing to translate."));
        Game.type("/lo dump all");
        String run = Game.type("/lo translate");
        // 3/3 matches the three keys that dump all writes: alpha.a, alpha.b and beta.d.
        assertTrue(run.contains("Translating... 3/3 (100%)") && run.contains("Translations applied."));
        String review = Game.read("Translation/pending_review.json");
        assertTrue(review.contains("\"alpha.a\": \"[zho_Hant] Apple\"") && review.contains("\"beta.d\": \"[zho_Hant] Dog\""));
        assertTrue(Game.read("resourcepacks/LoTranslation/assets/alpha/lang/zh_tw.json").contains("alpha.b"));
        assertTrue(Game.read("resourcepacks/LoTranslation/assets/beta/lang/zh_tw.json").contains("beta.d"));
        // A finished run deletes the dump it consumed.
        assertNull(Game.read("Translation/zh_tw.json"));
        assertTrue(Game.read("options.txt").contains("file/LoTranslation"));
        // Clearing the printed list first means only mergePending's output is checked.
        Main.printed.clear();
        AutoTranslator.mergePending(Minecraft.func_71410_x().field_71439_g, Game.dir.resolve("Translation"), "zh_tw");
        Main.idle();
        assertTrue(String.join("\n", Main.printed).contains("Finished 3 entries"));
    }

    @Test
    void stopEndsARunningTranslation() throws Exception {
        assertTrue(Game.type("/lo stop").contains("[Lo] No translation is running."));
        StringBuilder pending = new StringBuilder("{\"k\": \"v\"");
        // This gives 120 entries: k, and k1 to k119.
        for (int i = 1; i < 120; i++) pending.append(", \"k" + i + "\": \"v\"");
        Game.write("Translation/zh_tw.json", pending + "}");
        // Deletes any earlier review file, so its absence afterwards shows that the stopped run
        // wrote none.
        Game.dir.resolve("Translation/pending_review.json").toFile().delete();
        // The player stops the run when the first progress message arrives.
        Main.printed = new ArrayList<String>() {
            @Override
            public boolean add(String line) {
                if (line.contains("Translating...")) AutoTranslator.stop(Minecraft.func_71410_x().field_71439_g);
                return super.add(line);
            }
        };
        assertTrue(Game.type("/lo translate").contains("Translation stopped: 50/120 entries done."));
        assertNotNull(Game.read("Translation/zh_tw.json"));
        assertNull(Game.read("Translation/pending_review.json"));
        // Removes the kept dump so later tests start without it.
        Game.dir.resolve("Translation/zh_tw.json").toFile().delete();
    }

    @Test
    void nllbCodes() {
        assertEquals("zho_Hant", TranslatorService.getNllbCode("zh_hk"));
        assertEquals("eng_Latn", TranslatorService.getNllbCode("xx_yy"));
    }
}
