/*
 * Runs a 3x3 recipe-book crafting menu that also exposes the pipe network around the terminal as
 * one virtual inventory. Client actions arrive at handleAction, which finds the network through
 * the QuaneRenMenuAccess state added by the menu mixin. It moves items between the network, the
 * cursor stack and the player inventory, then pushes slot changes and a fresh snapshot.
 * broadcastChanges resends the snapshot every SYNC_INTERVAL_TICKS calls, and only if it differs
 * from the last one sent. The crafting result is recomputed on the server on each grid change,
 * except between beginPlacingRecipe and finishPlacingRecipe, which compute it once at the end.
 */
package com.QuaneRen.menu;

import com.QuaneRen.block.ModBlocks;
import com.QuaneRen.network.QuaneRenMenuAccess;
import com.QuaneRen.network.QuaneRenNetworking;
import com.QuaneRen.network.QuaneRenVirtualInventory;
import com.QuaneRen.network.NetworkTerminalActionPayload;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

/**
 * The Network Terminal's crafting menu: a 3x3 recipe-book crafting grid plus the
 * player inventory. Shift-clicking inventory items moves them into the surrounding
 * pipe network when possible.
 * <p>
 * The client receives a snapshot of the network contents; network mutations are
 * requested through {@link com.QuaneRen.network.NetworkTerminalActionPayload} packets.
 */
public class NetworkTerminalMenu extends AbstractCraftingMenu {
    /** Vertical offset of the crafting section. */
    public static final int CRAFTING_SECTION_OFFSET_Y = 67;

    /**
     * Indices follow the order the constructor adds slots: 0 is the result, 1-9 the grid, 10-36
     * the main inventory and 37-45 the use row; USE_ROW_SLOT_END is exclusive.
     */
    private static final int RESULT_SLOT = 0;
    private static final int INV_SLOT_START = 10;
    private static final int USE_ROW_SLOT_START = 37;
    private static final int USE_ROW_SLOT_END = 46;

    /** How often (in ticks) the network contents are re-evaluated for client sync. */
    private static final int SYNC_INTERVAL_TICKS = 10;

    /**
     * NULL in the client-side menu, so callbacks passed to access.execute run only on the server.
     */
    private final ContainerLevelAccess access;
    private final Player player;
    /**
     * True while the recipe book fills the grid, so per-slot updates do not each recompute the
     * result.
     */
    private boolean placingRecipe;
    /**
     * Counts broadcastChanges calls since the last snapshot check; syncNetwork resets it.
     */
    private int ticksSinceSync;
    /**
     * Starts empty, so an empty network sends no snapshot from syncNetwork until its contents
     * change.
     */
    private List<ItemStack> lastSentSnapshot = List.of();

    /**
     * Client-side constructor used by the MenuType factory; with ContainerLevelAccess.NULL the
     * grid logic in slotsChanged and removed does nothing.
     */
    public NetworkTerminalMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    public NetworkTerminalMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(ModMenus.NETWORK_TERMINAL, containerId, 3, 3);
        this.access = access;
        this.player = playerInventory.player;

        // The order of these calls fixes the slot index constants above; every slot is shifted
        // down by CRAFTING_SECTION_OFFSET_Y.
        addResultSlot(player, 124, 35 + CRAFTING_SECTION_OFFSET_Y);
        addCraftingGridSlots(30, 17 + CRAFTING_SECTION_OFFSET_Y);

        addStandardInventorySlots(playerInventory, 8, 84 + CRAFTING_SECTION_OFFSET_Y);
    }

    /**
     * Server entry point for the client's network actions.
     * @param template the snapshot entry the client clicked, used as the item matcher
     */
    public void handleAction(ServerPlayer sender, NetworkTerminalActionPayload.Action action, ItemStack template) {
        // No bound level or no endpoints gives null, and the action is dropped without any sync.
        QuaneRenVirtualInventory network = network();
        if (network == null) {
            return;
        }

        ItemStack carried = getCarried();
        switch (action) {
            // The cursor must be empty so nothing is overwritten; for max 64, TAKE_STACK asks for
            // 64 and TAKE_HALF for (64+1)/2 = 32, while max 1 gives 1 for both.
            case TAKE_STACK, TAKE_HALF -> {
                if (template.isEmpty() || !carried.isEmpty()) {
                    return;
                }
                int max = template.getMaxStackSize();
                int amount = action == NetworkTerminalActionPayload.Action.TAKE_STACK ? max : (max + 1) / 2;
                setCarried(network.extract(template, amount));
            }
            case TAKE_TO_INVENTORY -> {
                Inventory inv = sender.getInventory();
                // Skipped when the inventory has neither a free slot nor a partial stack of this
                // item.
                if (template.isEmpty() || (inv.getFreeSlot() < 0 && inv.getSlotWithRemainingSpace(template) < 0)) {
                    return;
                }
                // Asks for at most one full stack; extract may return fewer.
                ItemStack extracted = network.extract(template, template.getMaxStackSize());
                if (extracted.isEmpty()) {
                    return;
                }
                inv.add(extracted); // adds what fits; the rest goes back to the network or is dropped
                // The part that did not fit is offered back to the network, and only what the
                // network refuses is dropped.
                if (!extracted.isEmpty()) {
                    extracted.shrink(network.insert(extracted, extracted.getCount()));
                    if (!extracted.isEmpty()) {
                        sender.drop(extracted, false, Prediction.SERVER_ONLY);
                    }
                }
            }
            case INSERT_CARRIED, INSERT_ONE -> {
                if (carried.isEmpty()) {
                    return;
                }
                // insert returns how many it accepted; carrying 10 with INSERT_ONE accepted leaves
                // 9 on the cursor.
                int amount = action == NetworkTerminalActionPayload.Action.INSERT_CARRIED ? carried.getCount() : 1;
                carried.shrink(network.insert(carried, amount));
                setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
            }
        }

        // broadcastChanges sends the changed cursor and slots, and syncNetwork then sends a
        // snapshot at once, whatever the tick counter says.
        broadcastChanges();
        syncNetwork(sender);
    }

    // ------------------------------------------------------------------- network sync

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // Only the server player counts toward the interval; for example, the tenth call after a
        // reset rebuilds the snapshot.
        if (player instanceof ServerPlayer serverPlayer && ++ticksSinceSync >= SYNC_INTERVAL_TICKS) {
            syncNetwork(serverPlayer);
        }
    }

    private void syncNetwork(ServerPlayer sender) {
        // Resetting here makes a forced sync from handleAction restart the interval.
        ticksSinceSync = 0;
        List<ItemStack> snapshot = QuaneRenNetworking.buildSnapshot(this);
        // An unchanged snapshot, compared item, components and count, sends no packet.
        if (!ItemStack.listMatches(snapshot, lastSentSnapshot)) {
            lastSentSnapshot = snapshot;
            QuaneRenNetworking.sendSnapshot(sender, this, snapshot);
        }
    }

    /**
     * Builds a new virtual inventory from the current endpoints on every call, so pipes added or
     * removed since opening are picked up.
     */
    @Nullable
    private QuaneRenVirtualInventory network() {
        // Relies on the mixin adding QuaneRenMenuAccess to every AbstractContainerMenu.
        QuaneRenMenuAccess access = (QuaneRenMenuAccess) this;
        ServerLevel level = access.quaneren$getLevel();
        Set<BlockPos> endpoints = access.quaneren$getEndpoints();
        return level == null || endpoints.isEmpty() ? null : new QuaneRenVirtualInventory(level, endpoints);
    }

    // ------------------------------------------------------------------- crafting

    private void updateCraftingResult(ServerLevel level, @Nullable RecipeHolder<CraftingRecipe> selectedRecipe) {
        CraftingInput input = craftSlots.asCraftInput();
        // The cast holds because this is reached only from server paths: slotsChanged with a
        // ServerLevel and finishPlacingRecipe.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        ItemStack result = ItemStack.EMPTY;
        // selectedRecipe is the recipe the recipe book chose and is tried first; it is null when
        // the grid was changed by hand.
        Optional<RecipeHolder<CraftingRecipe>> recipe = level.getServer()
                .getRecipeManager()
                .getRecipeFor(RecipeType.CRAFTING, input, level, selectedRecipe);

        // The result stays empty unless the result container accepts this recipe for the player.
        if (recipe.isPresent() && this.resultSlots.setRecipeUsed(serverPlayer, recipe.get())) {
            ItemStack assembled = recipe.get().value().assemble(input);
            // Items whose feature is disabled in this level give an empty result.
            if (assembled.isItemEnabled(level.enabledFeatures())) {
                result = assembled;
            }
        }

        this.resultSlots.setItem(RESULT_SLOT, result);
        // Recording the remote slot stops broadcastChanges from resending this item; the packet
        // carries a fresh state id so the client shows it at once.
        setRemoteSlot(RESULT_SLOT, result);
        serverPlayer.connection.send(new ClientboundContainerSetSlotPacket(containerId, incrementStateId(), RESULT_SLOT, result));
    }

    @Override
    public void slotsChanged(Container container) {
        if (!placingRecipe) {
            // Runs only with a real level, so the client-side menu never recomputes.
            this.access.execute((level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    updateCraftingResult(serverLevel, null);
                }
            });
        }
    }

    @Override
    protected void beginPlacingRecipe() {
        this.placingRecipe = true;
    }

    @Override
    protected void finishPlacingRecipe(ServerLevel level, RecipeHolder<CraftingRecipe> recipe) {
        // The flag is cleared first, then the result is computed once with the recipe the book
        // placed.
        this.placingRecipe = false;
        updateCraftingResult(level, recipe);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // super.removed runs the mixin's close hook first, so network-sourced grid items return to
        // the network before clearContainer gives the rest back to the player.
        this.access.execute((level, pos) -> this.clearContainer(player, this.craftSlots));
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu when the player is too far away or the block is no longer a network
        // terminal.
        return stillValid(this.access, player, ModBlocks.NETWORK_TERMINAL);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = this.slots.get(slotIndex);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();

        // Inventory -> network; if nothing was inserted, move between main inventory and use row.
        if (slotIndex >= INV_SLOT_START && slotIndex < USE_ROW_SLOT_END) {
            // The client predicts nothing here; the server's result reaches it through slot sync.
            if (!(player instanceof ServerPlayer)) {
                return ItemStack.EMPTY;
            }
            QuaneRenVirtualInventory network = network();
            // The network takes what fits; with 40 in the slot and 30 accepted, 10 stay put and no
            // fallback move happens.
            int inserted = network == null ? 0 : network.insert(stack, stack.getCount());
            if (inserted > 0) {
                stack.shrink(inserted);
            } else if (slotIndex < USE_ROW_SLOT_START) {
                this.moveItemStackTo(stack, USE_ROW_SLOT_START, USE_ROW_SLOT_END, false);
            } else {
                this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_START, false);
            }
            slot.setChanged();
            // Returning EMPTY ends the shift-click after this single pass.
            return ItemStack.EMPTY;
        }

        // Crafting slots -> inventory only.
        ItemStack clicked = stack.copy();
        if (slotIndex == RESULT_SLOT) {
            // The crafted-by hook runs before moving; reverse order fills from the end of the use
            // row first.
            stack.getItem().onCraftedBy(stack, player);
            if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, clicked);
        } else if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Nothing moved, so nothing is taken or returned.
        if (stack.getCount() == clicked.getCount()) {
            return ItemStack.EMPTY;
        }
        // For the result slot, taking consumes the ingredients, and any crafted items that did not
        // fit are dropped at the player.
        slot.onTake(player, stack);
        if (slotIndex == RESULT_SLOT) {
            player.drop(stack, false, Prediction.PREDICTED);
        }
        // Returning the original copy lets the caller repeat the quick move while it keeps
        // matching, which repeats the craft on a result-slot shift-click.
        return clicked;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack clicked, Slot target) {
        // Collecting by double-click never pulls from the result slot.
        return target.container != this.resultSlots && super.canTakeItemForPickAll(clicked, target);
    }

    @Override
    public Slot getResultSlot() {
        return this.slots.get(RESULT_SLOT);
    }

    @Override
    public List<Slot> getInputGridSlots() {
        // Indices 1 to 9, the crafting grid; the end index 10 is exclusive.
        return this.slots.subList(1, 10);
    }

    @Override
    public RecipeBookType getRecipeBookType() {
        return RecipeBookType.CRAFTING;
    }

    @Override
    protected Player owner() {
        return this.player;
    }

}
