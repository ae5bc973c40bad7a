/*
 * Rewrites each incoming chat message on the client, but only after the current world's ID has
 * recorded consent. In auto mode the raw text goes straight to translation. Otherwise the text is
 * cached and a clickable "/lo internal translate <id>" button is appended. Every message that
 * passes the filters also gets a toggle button that runs "/lo internal toggle". LoCommandLogic
 * handles both commands.
 */
package com.lo.lo.chat;

import com.lo.lo.gui.ConsentData;

import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lo", value = Dist.CLIENT)
public class ClientChatHandler {

    @SubscribeEvent
    public static void onChatReceived(ClientChatReceivedEvent event) {
        String originalTextStr = event.getMessage().getString();

        // 过滤动作栏消息、空消息和本模组自身的消息（防止递归）
        if (event.getType() == ChatType.GAME_INFO) return;
        // Lines from LoCommandLogic.sendMsg all carry a "[Lo]" tag, so this check leaves the mod's
        // own output as it is.
        if (originalTextStr.contains("[Lo]") || originalTextStr.trim().isEmpty()) return;

        // This is the same key that ConsentData stores when the player agrees on ConsentScreen for
        // this world.
        String worldId = LoCommandLogic.getWorldId();

        // 当前世界未同意协议时不做处理
        if (!ConsentData.hasAgreed(worldId)) {
            return;
        }

        // 构造聊天消息组件
        IFormattableTextComponent rootMessage = new StringTextComponent("");
        rootMessage.func_230529_a_(event.getMessage().func_230532_e_());
        rootMessage.func_230529_a_(new StringTextComponent("  "));

        if (ChatController.autoTranslate) {
            // No Translate button is added in this case, and any result arrives later as a
            // separate "[Lo]" line.
            LoCommandLogic.translateAndShow(originalTextStr);
        } else {
            // Identical texts hash to the same ID, so caching a repeated line overwrites its own
            // entry, and every such button maps to one stored text.
            int msgId = ChatController.cacheMessage(originalTextStr);
            rootMessage.func_230529_a_(
                    createBtn("§a[Translate]", "/lo internal translate " + msgId, "Click to translate the message")
            );
            rootMessage.func_230529_a_(new StringTextComponent(" "));
        }
        // 开关按钮
        rootMessage.func_230529_a_(
                createBtn(getAutoStatusText(), "/lo internal toggle", "Click to change the auto-translate mode")
        );

        // 修改消息内容
        event.setMessage(rootMessage);
    }

    /**
     * The returned text component runs the given command through a RUN_COMMAND click event and
     * attaches hoverText as a hover event.
     */
    private static IFormattableTextComponent createBtn(String text, String command, String hoverText) {
        return new StringTextComponent(text).func_240703_c_(
                Style.field_240709_b_
                        .func_240715_a_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                        .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new StringTextComponent(hoverText)))
        );
    }

    private static String getAutoStatusText() {
        // The label is fixed when the message is built, so older chat lines keep the state they
        // showed at that time.
        return ChatController.autoTranslate ? "§b[Auto:ON]" : "§c[Auto:OFF]";
    }
}
