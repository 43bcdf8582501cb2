// Stand-in for Minecraft's crafting table screen, with recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingScreen extends AbstractRecipeBookScreen<CraftingMenu> {
	public CraftingScreen(CraftingMenu menu, Inventory playerInventory, Component title) {
		super(menu, new CraftingRecipeBookComponent(menu), playerInventory, title);
		titleLabelX = 29;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) {
		super.extractBackground(g, mx, my, delta);
		g.blit(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png"),
			leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
	}
}
