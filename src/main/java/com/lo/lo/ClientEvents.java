/*
 * Client-side Forge handlers do two jobs. When the local player first joins a world, they run a
 * one-time missing-translation dump and a consent check. They also run every /lo chat command
 * locally instead of sending it to the server. onClientChat matches the message, builds the
 * Brigadier tree on first use through initClientCommands, and then executes it on the client
 * thread, where the subcommands call TranslationGenerator, AutoTranslator and LoCommandLogic. The
 * consent prompt from sendConsentPrompt carries a click that runs /lo_open_consent, which the same
 * chat handler catches to open ConsentScreen.
 */
package com.lo.lo;

import com.lo.lo.chat.LoCommandLogic;
import com.lo.lo.gui.ConsentData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber(modid = "lo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {
    /**
     * Only ever set, never cleared here, so the automatic dump runs at most once per game run
     * rather than once per world.
     */
    private static boolean hasAutoDumped = false;
    private static final CommandDispatcher<CommandSource> CLIENT_DISPATCHER = new CommandDispatcher<>();//用來在客戶端註冊指令，處理聊天欄輸入
    private static boolean isDispatcherInitialized = false;
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinWorldEvent event) {
        // 只處理客戶端玩家
        if (!(event.getEntity() instanceof ClientPlayerEntity)) return;
        ClientPlayerEntity player = (ClientPlayerEntity) event.getEntity();

        if (hasAutoDumped) return;
        if (!LoConfig.ENABLE_AUTO_GENERATION.get()) {
            return;
        }

        // Set before the dump so a dump that throws is not retried on the next join; when auto
        // generation is off the flag stays false, so a later join after enabling it still triggers
        // the dump.
        hasAutoDumped = true;
        try {
            TranslationGenerator.dumpMissingTranslations(player, "must", true);
            // 檢查是否已同意 AI 使用條款
            ConsentData.load(); // 順便確保資料是最新的

            // 檢查這個世界 ID 有沒有在同意名單裡
            String currentWorldId = LoCommandLogic.getWorldId();
            // Consent is looked up by the current world id after a fresh load, so a consent saved
            // earlier in this run is seen here.
            if (!ConsentData.hasAgreed(currentWorldId)) {
                sendConsentPrompt(player); // 沒同意？跳提示！
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * HIGHEST priority lets this handler see, and cancel, /lo messages before lower-priority
     * listeners get them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientChat(ClientChatEvent event) {
        String message = event.getMessage().trim();

        // The whole line is lower-cased, arguments included, so "/LO Dump Must" runs as "/lo dump
        // must".
        String cleanMsg = message.toLowerCase();

        // 只攔截 /lo 指令與 /lo_open_consent (不分大小寫)
        if (!(cleanMsg + " ").startsWith("/lo ") && !cleanMsg.equals("/lo_open_consent")) {
            // Appending a space lets a bare "/lo" and "/lo dump" match while "/look" or "/lot"
            // fall through to normal sending.
            return; // 真的沒 /lo 就放行
        }

        // 確保初始化完成
        initClientCommands();

        // The player is read now, and the work is queued with execute onto the client thread; the
        // event is cancelled below regardless of what that work later finds, so a /lo message is
        // not sent on even when there is no player.
        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayerEntity player = mc.field_71439_g;
        mc.execute(() -> {
            try {
                if (player == null) return;
                // Echoes the lower-cased command, not the original text, back to the player.
                player.func_146105_b(new StringTextComponent(cleanMsg), false);
                // 特殊指令攔截：/lo_open_consent
                if (cleanMsg.equals("/lo_open_consent")) {
                    // 直接打開 GUI
                    String worldId = LoCommandLogic.getWorldId();
                    // Handled before the dispatcher because /lo_open_consent is not registered as
                    // a Brigadier literal and would fail to parse.
                    mc.func_147108_a(new com.lo.lo.gui.ConsentScreen(worldId));
                    return; // 執行完畢，結束
                }
                // 準備指令來源 (Source) - 這是 Brigadier 執行必備的
                // 把指令丟進去執行
                CommandSource source = player.func_195051_bN();
                // The leading slash is stripped for Brigadier; the lower-case text matches the literals.
                CLIENT_DISPATCHER.execute(cleanMsg.substring(1), source);
                // 回顯指令 (讓歷史紀錄可以按方向鍵上翻)
                if (mc.field_71456_v != null && mc.field_71456_v.func_146158_b() != null) {
                    mc.field_71456_v.func_146158_b().func_146239_a(message);
                }

            } catch (CommandSyntaxException e) {
                // 這是語法錯誤，告訴玩家指令寫錯了
                if (player != null) {
                    // Syntax errors include an unknown subcommand and a bare "/lo", because the lo
                    // literal itself has no executes handler.
                    player.func_145747_a(new StringTextComponent("§c[Lo] 指令語法錯誤: " + e.getMessage()), player.func_110124_au());
                }
            } catch (Exception e) {
                if (player != null) {
                    player.func_145747_a(new StringTextComponent("§c[Lo] 執行失敗: " + e.getMessage()), player.func_110124_au());
                }
                e.printStackTrace();
            }
        });

        // 取消事件，阻止它繼續發給伺服器
        event.setCanceled(true);
    }
    private static void initClientCommands() {
        // The flag is set before registering, so the tree is built once on the first intercepted
        // message and reused afterwards.
        if (isDispatcherInitialized) return;
        isDispatcherInitialized = true;

        // Each handler fetches the current player from Minecraft when it runs instead of using the
        // context's source, and returns 1 as Brigadier's success count.
        CLIENT_DISPATCHER.register(
                LiteralArgumentBuilder.<CommandSource>literal("lo")
                        // /lo apply
                        .then(LiteralArgumentBuilder.<CommandSource>literal("apply")
                                .executes(ctx -> {
                                    // 執行客戶端邏輯
                                    TranslationGenerator.applyTranslationsBack(Minecraft.func_71410_x().field_71439_g);
                                    return 1;
                                }))

                        // /lo dump ...
                        .then(LiteralArgumentBuilder.<CommandSource>literal("dump")
                                .then(LiteralArgumentBuilder.<CommandSource>literal("must").executes(ctx -> {
                                    TranslationGenerator.dumpMissingTranslations(Minecraft.func_71410_x().field_71439_g, "must", false);
                                    return 1;
                                }))
                                .then(LiteralArgumentBuilder.<CommandSource>literal("part").executes(ctx -> {
                                    TranslationGenerator.dumpMissingTranslations(Minecraft.func_71410_x().field_71439_g, "part", false);
                                    return 1;
                                }))
                                .then(LiteralArgumentBuilder.<CommandSource>literal("all").executes(ctx -> {
                                    TranslationGenerator.dumpMissingTranslations(Minecraft.func_71410_x().field_71439_g, "all", false);
                                    return 1;
                                }))
                        )

                        // /lo translate
                        .then(LiteralArgumentBuilder.<CommandSource>literal("translate")
                                .executes(ctx -> {
                                    // The same value picks the pending file name,
                                    // Translation/<lang>.json, and the target language passed on
                                    // to TranslatorService.
                                    String lang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
                                    // 這裡是啟動 AI 引擎的地方
                                    startAiEngine();
                                    AutoTranslator.runTranslationFlow(Minecraft.func_71410_x().field_71439_g, FMLPaths.GAMEDIR.get().resolve("Translation"), lang);
                                    return 1;
                                }))

                        // /lo stop
                        .then(LiteralArgumentBuilder.<CommandSource>literal("stop")
                                .executes(ctx -> {
                                    AutoTranslator.stop(Minecraft.func_71410_x().field_71439_g);
                                    return 1;
                                }))
        );
        // A second registration under the same lo literal; Brigadier merges it into the existing
        // node, adding the internal branch beside the commands registered above.
        CLIENT_DISPATCHER.register(
                LiteralArgumentBuilder.<CommandSource>literal("lo")
                        .then(LiteralArgumentBuilder.<CommandSource>literal("internal")
                                // 子指令：translate
                                // 格式：/lo internal translate <id>
                                .then(LiteralArgumentBuilder.<CommandSource>literal("translate")
                                        .then(Commands.func_197056_a("id", IntegerArgumentType.integer()) // 定義參數 "id" 是整數
                                                .executes(ctx -> {
                                                    // id accepts any int with no range bound;
                                                    // LoCommandLogic reads it from the context.
                                                    return LoCommandLogic.executeInternalTranslate(ctx);
                                                })
                                        )
                                )
                                // 子指令：toggle
                                // 格式：/lo internal toggle
                                .then(LiteralArgumentBuilder.<CommandSource>literal("toggle")
                                        .executes(ctx -> {
                                            return LoCommandLogic.executeInternalToggle(ctx);
                                        })
                                )
                        )
        );
    }

    private static void startAiEngine() {
        // 在背景執行緒初始化，不要卡住遊戲主執行緒
        new Thread(() -> {
            try {
                // Failures here are only printed to standard error; nothing is sent to the player
                // from this thread.
                LanguageOuter.AI_ENGINE.init(Minecraft.func_71410_x().func_195551_G());
            } catch (Exception e) { e.printStackTrace(); }
        }, "Lo-AI-Init").start();
    }
    // 這個方法專門用來送出開啟 GUI 的提示
    private static void sendConsentPrompt(ClientPlayerEntity player) {
        // 1. 設定按鈕
        net.minecraft.util.text.Style buttonStyle = net.minecraft.util.text.Style.field_240709_b_
                .func_240715_a_(new net.minecraft.util.text.event.ClickEvent(
                        net.minecraft.util.text.event.ClickEvent.Action.RUN_COMMAND,
                        "/lo_open_consent"
                ))
                .func_240716_a_(new net.minecraft.util.text.event.HoverEvent(
                        net.minecraft.util.text.event.HoverEvent.Action.field_230550_a_,
                        new StringTextComponent("[Lo] 開啟 AI 同意書介面\nOpen AI Agreement GUI")
                ))
                .func_244282_c(true)
                .func_240712_a_(net.minecraft.util.text.TextFormatting.AQUA);

// 2. 建立按鈕元件
        net.minecraft.util.text.IFormattableTextComponent linkBtn =
                new StringTextComponent("[點擊開啟設定 / Click to Open setting]")
                        .func_240703_c_(buttonStyle);

// 3. 組合最終訊息
        net.minecraft.util.text.IFormattableTextComponent finalMsg =
                new StringTextComponent("§6[Lo] ")
                        .func_230529_a_(linkBtn);

// 開頭加一個空行
        player.func_145747_a(new StringTextComponent(""), player.func_110124_au());

        player.func_145747_a(new StringTextComponent("§6[Lo] §f偵測到您尚未同意 AI 使用條款。"), player.func_110124_au());
        player.func_145747_a(new StringTextComponent("§7[Lo] Detected that you haven't agreed to the AI terms yet."), player.func_110124_au());
        // finalMsg is the only clickable line: clicking it runs /lo_open_consent, which
        // onClientChat intercepts to open ConsentScreen for the current world id instead of
        // sending it to the server.
        player.func_145747_a(finalMsg, player.func_110124_au());

// 結尾也加一個空行，比較美觀
        player.func_145747_a(new StringTextComponent(""), player.func_110124_au());
    }


}
