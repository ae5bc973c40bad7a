/*
 * Translates one pending JSON map on a background thread and reports progress to the player.
 * runTranslationFlow loads the map and sends its values to TranslatorService in batches. It then
 * pairs the results back with their keys, saves and distributes the finished map, deletes the
 * input file and applies the translations. stop only raises a flag that the worker reads between
 * batches, and the two volatile flags are the state shared between the calling thread and the
 * worker.
 */
package com.lo.lo;

import com.lo.lo.translate.TranslatorService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lo", bus = Mod.EventBusSubscriber.Bus.FORGE)

public class AutoTranslator {
    /**
     * True from just before the worker starts until its finally block; stop() uses it to tell
     * whether there is anything to cancel.
     */
    private static volatile boolean running = false;
    private static volatile boolean stopRequested = false;

    // === 核心流程 ===
    public static void runTranslationFlow(PlayerEntity player, Path pendFile, String lang) {
        Runnable translationTask = () -> {
            try {
                if (!LanguageOuter.AI_ENGINE.isReady()) {
                    player.func_146105_b(new StringTextComponent("§c[Lo] AI Engine is still loading..."), false);
                    return;
                }

                player.func_146105_b(new StringTextComponent("§e[Lo] AI batch processing started..."), false);

                // A directory is read as a folder with one file per language, so the folder
                // Translation with lang zh_tw reads Translation/zh_tw.json; any other path is read
                // as the file itself.
                Path pendingFile = Files.isDirectory(pendFile) ? pendFile.resolve(lang + ".json") : pendFile;
                Map<String, String> map = TranslationGenerator.loadSimpleMap(pendingFile);
                if (map.isEmpty()) {
                    player.func_146105_b(new StringTextComponent("§e[Lo] Nothing to translate."), false);
                    return;
                }

                // keys and values come from the same map in the same iteration order, so index i
                // of each list refers to the same entry.
                List<String> keys = new ArrayList<>(map.keySet());
                List<String> values = new ArrayList<>(map.values());
                List<String> translated = new ArrayList<>();

                int total = values.size();
                // Aims for about 100 batches, clamped to 50..1000 lines: 3,000 entries give 30,
                // raised to 50; 20,000 give 200; 200,000 give 2,000, capped at 1,000.
                int batchSize = Math.max(50, Math.min(total / 100, 1000));

                int processed = 0;
                long startTime = System.currentTimeMillis();

                player.func_146105_b(new StringTextComponent(String.format("§7[Lo] Task optimized: %d lines per batch.", batchSize)), false);

                for (int i = 0; i < total; i += batchSize) {
                    // /lo stop ends the run before the next batch: nothing is saved and the pending file stays.
                    if (stopRequested) {
                        player.func_146105_b(new StringTextComponent(String.format("§e[Lo] Translation stopped: %d/%d entries done.", processed, total)), false);
                        return;
                    }
                    int end = Math.min(i + batchSize, total);
                    List<String> subList = values.subList(i, end);

                    List<String> subResult = TranslatorService.translateBatch(subList, lang, player);

                    translated.addAll(subResult);
                    processed += subList.size();

                    int percent = (int) ((float) processed / total * 100);
                    String progressMsg = String.format("§e[Lo] Translating... %d/%d (%d%%)", processed, total, percent);
                    player.func_146105_b(new StringTextComponent(progressMsg), false);
                }

                // --- 收尾部分 ---
                long duration = (System.currentTimeMillis() - startTime) / 1000;

                // 把鍵與翻譯結果依序對齊成總表
                Map<String, String> result = new TreeMap<>();
                // Pairs by position, so results must come back one per input and in input order;
                // keys past the length of translated get no entry. The TreeMap keeps the saved map
                // sorted by key.
                for (int i = 0; i < keys.size(); i++) {
                    if (i < translated.size()) result.put(keys.get(i), translated.get(i));
                }
                TranslationGenerator.saveMapToFile(TranslationGenerator.getPendingFile(), result);
                TranslationGenerator.distributeBatch(result, lang);

                Files.deleteIfExists(pendingFile);
                TranslationGenerator.applyTranslationsBack(player);

                player.func_146105_b(new StringTextComponent(String.format("§a[Lo] Finished %d entries in %ds.", total, duration)), false);

            } catch (Exception e) {
                e.printStackTrace();
                player.func_146105_b(new StringTextComponent("§c[Lo] Error: " + e.getMessage()), false);
            } finally {
                // Runs on every exit, including the early returns for a loading engine, an empty
                // map or a stop request, so a later /lo stop reports that nothing is running.
                running = false;
            }
        };
        // Both flags are set on the calling thread before the worker starts, which clears any
        // earlier stop request and lets a stop issued right after this call take effect.
        stopRequested = false;
        running = true;
        new Thread(translationTask, "Lo-AI-Thread").start();
    }

    public static void stop(PlayerEntity player) {
        if (!running) {
            player.func_146105_b(new StringTextComponent("§c[Lo] No translation is running."), false);
            return;
        }
        stopRequested = true;
    }

    /**
     * This passes a file path, so the directory rule does not apply and pending_review.json under
     * the given folder is read directly.
     */
    public static void mergePending(PlayerEntity player, Path file, String lang) {
        // 直接呼叫主流程來處理 pending 檔案
        runTranslationFlow(player, file.resolve("pending_review.json"), lang);
    }
}
