// Stand-in for Minecraft's crafting table screen: 3x3 grid, result slot and recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingScreen extends AbstractRecipeBookScreen<CraftingMenu> {
	private static final Identifier CRAFTING_TABLE_LOCATION =
		Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png");

	public CraftingScreen(CraftingMenu menu, Inventory playerInventory, Component title) {
		super(menu, new CraftingRecipeBookComponent(menu), playerInventory, title);
	}

	@Override
	protected void init() {
		super.init();
		titleLabelX = 29;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(graphics, mouseX, mouseY, partialTick);
		graphics.blit(RenderPipelines.GUI_TEXTURED, CRAFTING_TABLE_LOCATION, leftPos, topPos, 0.0F, 0.0F, imageWidth,
			imageHeight, 256, 256);
	}
}
