package net.solvavel.chickenrider.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_5134;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1428.class)
public abstract class ChickenEntityMixin extends class_1309 {

    private static final Logger LOGGER = LoggerFactory.getLogger("ChickenRiderMixin");

    protected ChickenEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "updatePassengerPosition(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/Entity$PositionUpdater;)V", at = @At("HEAD"), cancellable = true)
    private void chicken_rider_adjustPassengerPosition(class_1297 passenger, class_1297.class_4738 positionUpdater, CallbackInfo ci) {
        // The double cast is the usual mixin pattern for reaching the target class from the mixin
        // type.
        class_1428 chicken = (class_1428)(Object)this;
        
        // Only apply to chickens flagged as mounts, or when a boat is riding this chicken
        boolean isModdedVehicle = chicken.method_6472() || 
                                 (passenger instanceof class_1690 && passenger.method_5854() == chicken);
        
        if (!isModdedVehicle) {
            return;
        }
        
        // With a null passenger nothing is cancelled, so vanilla handling still runs.
        if (passenger != null) {
            // Get the chicken's scale attribute
            double scale = 1.0;
            // The scale falls back to 1.0 when the attribute is missing, so the offset then uses
            // the unscaled height.
            if (this.method_5996(class_5134.field_47760) != null) {
                scale = this.method_45325(class_5134.field_47760);
            } else {
                LOGGER.warn("Chicken rider mixin: Could not find GENERIC_SCALE attribute on chicken!");
            }
            
            // Calculate proper Y offset based on chicken's actual height and scale
            float chickenHeight = this.method_18377(this.method_18376()).comp_2186();
            float yOffset;
            
            // Different offset for boats vs other entities
            if (passenger instanceof class_1690) {
                // Worked example: with a height of 0.7 and a scale of 2.0, a boat sits 0.7 × 0.8 ×
                // 2.0 = 1.12 above the chicken. Other passengers sit 0.84 above it.
                yOffset = (float)(chickenHeight * 0.8 * scale); // Higher for boats
            } else {
                yOffset = (float)(chickenHeight * 0.6 * scale); // Standard for other entities
            }
            
            positionUpdater.accept(passenger, this.method_23317(), this.method_23318() + yOffset, this.method_23321());
            
            // Sync rotation with the chicken
            if (passenger instanceof class_1309 livingPassenger) {
                // Living passengers are turned to the chicken's yaw each update, so
                // they face where the chicken faces.
                livingPassenger.method_5636(this.method_36454());
                livingPassenger.method_5847(this.method_36454());
            }
            
            // Cancelling at HEAD skips the vanilla placement entirely. Without it, vanilla
            // placement would run after this one.
            ci.cancel(); // Skip the vanilla passenger positioning
        }
    }
}
