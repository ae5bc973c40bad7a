/*
 * Three-page consent dialog tied to one world ID. The render method draws the current page's lines
 * centred from y=60, then calls the superclass. func_231160_c_ rebuilds the buttons for the
 * current page. Last and Next change currentPage and call that rebuild again. Only the final page
 * offers Reject, which clears this world's consent, and Agree, which records consent and starts
 * the engine. Both then call func_231175_as__.
 */
package com.lo.lo.gui;

import com.lo.lo.LanguageOuter;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class ConsentScreen extends Screen {
    private final String worldId;
    private int currentPage = 0;
    /**
     * Navigation uses PAGES.length, so adding or removing a page needs no button changes. The §
     * sequences in the lines are Minecraft formatting codes.
     */
    private final String[][] PAGES = {
            { // 第一页：引言
                    "§l【Lo-AI 翻譯核心啟動協議】 (1/3)",
                    "",
                    "歡迎使用 Lo-AI 翻譯模組。",
                    "本模組使用先進的 NLLB-200 AI 模型進行翻譯。",
                    "與傳統模組不同，此翻譯核心運行於您的「本地電腦」，",
                    "這意味著我們不需要網路，也能保護您的隱私。",
                    "",
                    "但在啟動前，您必須了解其運作成本。"
            },
            { // 第二頁：風險
                    "§l【硬體資源與後果】 (2/3)",
                    "",
                    "§c⚠ 重要警告：",
                    "1. §e記憶體佔用§r：AI 核心約需佔用 1GB ~ 1.5GB 的 RAM。",
                    "2. §e運算負擔§r：翻譯時 CPU 使用率會短暫飆升。",
                    "   若您的電腦配備較舊，可能會導致遊戲掉幀。",
                    "3. §e硬碟空間§r：首次啟動需下載約 2.5GB 的模型檔案。",
                    "",
                    "若您在遊玩途中感到卡頓，可隨時關閉此功能。"
            },
            { // 第三頁：確認
                    "§l【隱私與免責聲明】 (3/3)",
                    "",
                    "1. §e資料隱私§r：所有對話僅在本地運算，絕不上傳至任何伺服器。",
                    "2. §e免責聲明§r：本模組為免費開源，作者不對因使用本模組",
                    "   導致的硬體過熱、崩潰或存檔損壞負責。",
                    "",
                    "點擊「同意並啟動」代表您已閱讀並接受上述風險。"
            }
    };

    public ConsentScreen(String worldId) {
        super(new StringTextComponent("Lo-AI Consent"));
        this.worldId = worldId;
    }

    @Override
    protected void func_231160_c_() {
        // These lists are cleared first because the Last and Next handlers call this method again
        // on every page change.
        this.field_230710_m_.clear();
        this.field_230705_e_.clear();
        int centerX = this.field_230708_k_ / 2;
        // With a width of 400, centerX is 200, so the left column sits at x=95 and the right at
        // x=205. The navigation row is 25px above the Reject/Agree row, so on the last page Last
        // appears above Reject.
        int bottomY = this.field_230709_l_ - 50;

        if (currentPage > 0) {
            this.func_230480_a_(new Button(centerX - 105, bottomY - 25, 100, 20, new StringTextComponent("Last"), b -> {
                currentPage--;
                this.func_231160_c_();
            }));
        }

        if (currentPage < PAGES.length - 1) {
            this.func_230480_a_(new Button(centerX + 5, bottomY - 25, 100, 20, new StringTextComponent("Next"), b -> {
                currentPage++;
                this.func_231160_c_();
            }));
        } else {
            this.func_230480_a_(new Button(centerX - 105, bottomY, 100, 20, new StringTextComponent("§cReject (later)"), b -> {
                // This only removes an existing entry. A world that never agreed stays unrecorded,
                // and the screen asks again next time.
                ConsentData.setDisagreed(worldId);
                this.func_231175_as__();
            }));

            this.func_230480_a_(new Button(centerX + 5, bottomY, 100, 20, new StringTextComponent("§aAgree and start"), b -> {
                ConsentData.setAgreed(worldId);
                // 初始化 AI 引擎
                LanguageOuter.AI_ENGINE.init(Minecraft.func_71410_x().func_195551_G());
                this.func_231175_as__();
            }));
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
        this.func_230446_a_(matrixStack);

        // 读取当前页的文字
        String[] lines = PAGES[currentPage];
        int startY = 60; // 从顶部 60 位以下

        // 渲染所有行文字
        for (String line : lines) {
            func_238471_a_(matrixStack, this.field_230712_o_, line, this.field_230708_k_ / 2, startY, 0xFFFFFF);
            // The second page's nine lines end at y=60+8×15=180. The superclass call below comes
            // after the text loop.
            startY += 15; // 每行间距 15px
        }

        // 绘制组件（按钮）
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
    }
}
