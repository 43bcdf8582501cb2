// Stand-in for Minecraft's block entity: save/load and item-component hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	private final BlockState blockState;
	@Nullable
	protected Level level;

	protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		if (!type.isValid(state)) {
			throw new IllegalStateException("Invalid block entity " + type + " for " + state);
		}
		this.type = type;
		this.worldPosition = pos;
		this.blockState = state;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	@Nullable
	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/**
	 * Does nothing here; Minecraft marks the chunk unsaved and updates comparators.
	 */
	public void setChanged() {
	}

	protected void loadAdditional(ValueInput input) {
	}

	protected void saveAdditional(ValueOutput output) {
	}

	protected void applyImplicitComponents(DataComponentGetter components) {
	}

	protected void collectImplicitComponents(DataComponentMap.Builder builder) {
	}

	public void removeComponentsFromTag(ValueOutput output) {
	}

	public final void loadWithComponents(ValueInput input) {
		// Only loadAdditional runs; stored data components are not read back, unlike Minecraft.
		loadAdditional(input);
	}

	public final ValueOutput saveWithoutMetadata() {
		ValueOutput output = new ValueOutput();
		// Component data is not written alongside, unlike Minecraft.
		saveAdditional(output);
		return output;
	}

	public final void applyComponentsFromItemStack(ItemStack stack) {
		applyImplicitComponents(stack);
		setChanged();
	}

	public final DataComponentMap collectComponents() {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		collectImplicitComponents(builder);
		return builder.build();
	}
}
