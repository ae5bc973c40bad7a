/*
 * Command handlers and shared helpers for chat translation. The internal translate command looks
 * up cached text by ID and passes it to translateAndShow. That method calls the engine on a new
 * thread and hands the result back through Minecraft's execute so it prints on the game thread.
 * The toggle command flips the global auto flag, and openConsentGui opens ConsentScreen.
 * getWorldId builds the per-world key that the consent checks use.
 */
package com.lo.lo.chat;

import com.lo.lo.LanguageOuter;
import com.lo.lo.gui.ConsentScreen;
import com.lo.lo.translate.TranslatorService;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public class LoCommandLogic {
    public static void translateAndShow(String text) {
        // 检查 AI 是否就绪，未就绪时（非自动模式下）提示并初始化
        if (!LanguageOuter.AI_ENGINE.isReady()) {
            // If the engine is not ready, the text is never translated. In manual mode the player
            // sees a wait notice and init is called. In auto mode the method returns silently.
            if (!ChatController.autoTranslate) {
                sendMsg("§c[Lo] Wait...");
                LanguageOuter.AI_ENGINE.init(Minecraft.func_71410_x().func_195551_G());
            }
            return;
        }
        String playerLang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
        // The client language setting is mapped to the engine's target code before the worker
        // thread starts.
        String targetNllbCode = TranslatorService.getNllbCode(playerLang);
        new Thread(() -> {
            List<String> query = Collections.singletonList(text);
            List<String> results = LanguageOuter.AI_ENGINE.translate(query, targetNllbCode);
            // A null or empty result list falls back to showing the untranslated text.
            String result = (results != null && !results.isEmpty()) ? results.get(0) : text;
            Minecraft.func_71410_x().execute(() -> sendMsg("§7[Lo] §f" + result));
        }).start();
    }

    private static void sendMsg(String text) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Nothing is sent when this player reference is null.
        if (player != null) player.func_145747_a(new StringTextComponent(text), player.func_110124_au());
    }

    public static int executeInternalTranslate(CommandContext<CommandSource> context) {
        int id = IntegerArgumentType.getInteger(context, "id");
        String originalText = ChatController.getMessage(id);
        // The cache lives only in static memory, so an ID from a button created before a restart,
        // or never cached, finds nothing here.
        if (originalText == null) {
            sendMsg("§c[Lo] Unfinded.");
            return 0;
        }
        sendMsg("§e[Lo] Translating...");
        translateAndShow(originalText);
        return 1;
    }

    public static int executeInternalToggle(CommandContext<CommandSource> context) {
        ChatController.autoTranslate = !ChatController.autoTranslate;
        String status = ChatController.autoTranslate ? "§aturned on" : "§cturned off";
        sendMsg("§7[Lo] Auto-Translation has been " + status);
        return 1;
    }

    public static int openConsentGui(CommandContext<CommandSource> context) {
        Minecraft.func_71410_x().execute(() -> {
            String worldId = getWorldId();
            Minecraft.func_71410_x().func_147108_a(new ConsentScreen(worldId));
        });
        return 1;
    }

    public static String getWorldId() {
        Minecraft mc = Minecraft.func_71410_x();
        // The first non-null lookup picks the "server_" prefix, otherwise the second picks
        // "single_". When neither applies, every such case shares "unknown", so one consent entry
        // covers all of them.
        if (mc.func_147104_D() != null) return "server_" + mc.func_147104_D().field_78845_b;
        if (mc.func_71401_C() != null) return "single_" + mc.func_71401_C().func_240793_aU_().func_76065_j();
        return "unknown";
    }
}
