/*
 * Carries out the troll effects of the tools that the menu hands out. It recognises each tool by
 * its material plus item meta, and the pickaxe by its exact name, and most effects require the
 * "trollz.use" permission. Interact events strike lightning or drop short-lived diamonds. Damage
 * events swap places, apply jump or blindness and nausea with sounds, or pull a hit player back
 * repeatedly. Other handlers stop the tools from being placed, dropped or used to break blocks,
 * cancel fall damage while a jump effect is active, and block pickup of the diamonds listed in
 * plugin.diamond. The interact handler adds to that list and a delayed task removes from it.
 */
package me.ori;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerListener implements Listener{
	/**
	 * Gives access to the shared diamond list and serves as the owner of the scheduled tasks.
	 */
	public Main plugin;
	
	public PlayerListener(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		final Player player = event.getPlayer();
		
		// Because && binds tighter than ||, this reads as a blaze rod with a right-click in the
		// air or on a block, so left clicks are ignored.
		if(player.getItemInHand().getType() == Material.BLAZE_ROD && event.getAction() == Action.RIGHT_CLICK_AIR || player.getItemInHand().getType() == Material.BLAZE_ROD && event.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(player.getItemInHand().hasItemMeta()){
				if(player.hasPermission("trollz.use")){
					// Strikes the block the player looks at, up to 200 blocks away. With a null
					// transparency set, only air is looked through.
					player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
				}else{
					event.setCancelled(true);
				}
			}
			// A plain rod without meta has its interaction cancelled, as does a rod with meta held
			// by a player without permission.
			if(!player.getItemInHand().hasItemMeta()){
				event.setCancelled(true);
			}
		}

		// Needs the exact blue DiamondTroll name, so a plain diamond pickaxe does nothing. The
		// parenthesised part accepts a right-click in the air or on a block.
		if(player.getItemInHand().getType() == Material.DIAMOND_PICKAXE && (ChatColor.BLUE + "DiamondTroll").equals(player.getItemInHand().getItemMeta().getDisplayName()) && (player.getItemInHand().getType() == Material.DIAMOND_PICKAXE && event.getAction() == Action.RIGHT_CLICK_AIR || player.getItemInHand().getType() == Material.DIAMOND_PICKAXE && event.getAction() == Action.RIGHT_CLICK_BLOCK)){
			if(player.hasPermission("trollz.use")){
				final ItemStack diamond = new ItemStack(Material.DIAMOND, 1);
				// Drops the diamond at the targeted block within 5 blocks and lists it so that
				// PickUp refuses it.
				final Item droppedDiamond = player.getWorld().dropItem(player.getTargetBlock(null, 5).getLocation(), diamond);
				plugin.diamond.add(droppedDiamond);
				
				// After 200 ticks, which is 10 seconds at 20 ticks per second, the task removes
				// the first entry in the list from both the list and the world, then removes its
				// own diamond. The catch swallows any exception, including the one from remove(0)
				// on an empty list.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {		
					@Override
					public void run(){
						try{
							plugin.diamond.remove(0).remove();
							droppedDiamond.remove();
						}catch (Exception e){
						
						}
					}
				},200);
			}
		}
	}
	
	@EventHandler
	public void PickUp(PlayerPickupItemEvent event){
		// Pickup of a listed diamond is cancelled for every player.
		if(plugin.diamond.contains(event.getItem())){
			event.setCancelled(true);
		}
	}
		 	
	@EventHandler
	public void PlaceBlock(BlockPlaceEvent event){
		Player player = event.getPlayer();
		
		// Anvil and portal tools with meta are hitting tools, so placing them is cancelled. Plain
		// anvils and portals still place normally.
		if((player.getItemInHand().getType() == Material.ANVIL || player.getItemInHand().getType() == Material.PORTAL) && player.getItemInHand().hasItemMeta()){
			event.setCancelled(true);
		}
	}
		
	@EventHandler
	public void OnFall(EntityDamageEvent event){
		Entity entity = event.getEntity();
		
		if(entity instanceof Player && event.getCause() == EntityDamageEvent.DamageCause.FALL){
			Player player = (Player) event.getEntity();
				
			// Any jump effect cancels fall damage, whether it comes from the anvil hit or
			// elsewhere.
			if(player.hasPotionEffect(PotionEffectType.JUMP)){
				event.setCancelled(true);
			}
		}
	}
		
	@EventHandler
	public void BreakBlock(BlockBreakEvent event){
		Player player = event.getPlayer();
			
		// The named pickaxe cannot break blocks. It only drops diamonds through the interact
		// handler.
		if(player.getItemInHand().getType() == Material.DIAMOND_PICKAXE && (ChatColor.BLUE + "DiamondTroll").equals(player.getItemInHand().getItemMeta().getDisplayName())){
			event.setCancelled(true);	
		}
	}
		
	@EventHandler
	public void DropEvent(PlayerDropItemEvent event){
		// Dropping is refused for any item with meta, which covers every troll tool but also other
		// named items.
		if(event.getItemDrop().getItemStack().hasItemMeta()){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event){
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Snowball && ((Snowball) event.getDamager()).getShooter() instanceof Player) {
			Player player = (Player) event.getEntity();
			Snowball ball = (Snowball) event.getDamager();
			Player shooter = (Player) ball.getShooter();
			
    		// Checks what the shooter holds when the snowball hits, not the thrown snowball
    		// itself. Both locations are read before either teleport, so the two players end up
    		// exactly swapped.
    		if (shooter.getItemInHand().getType() == Material.SNOW_BALL && shooter.getItemInHand().hasItemMeta() && shooter.hasPermission("trollz.use")){
    			Location playerloc = player.getLocation();
    			Location shooterloc = shooter.getLocation();
    		    player.teleport(shooterloc);
    		    shooter.teleport(playerloc);
    		    event.setCancelled(true);
    		}
    	}
		
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			Player player = (Player) event.getEntity();
	 	    Player damager = (Player) event.getDamager();
	 	    
	 	    if(damager.getItemInHand().getType() == Material.ANVIL && damager.getItemInHand().hasItemMeta()){
	 	    	if(damager.hasPermission("trollz.use")){
	 	    		// Lasts 400 ticks, which is 20 seconds. The hit deals no damage because the
	 	    		// event is cancelled.
	 	    		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 400, -5));
	 	    		event.setCancelled(true);
	 	    	}
	 	    }		
		}
		
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Egg && ((Egg) event.getDamager()).getShooter() instanceof Player) {
			final Player player = (Player) event.getEntity();
			Egg egg = (Egg) event.getDamager();
			Player shooter = (Player) egg.getShooter();
			
    		if(shooter.getItemInHand().getType() == Material.EGG && shooter.getItemInHand().hasItemMeta()){
    			if(shooter.hasPermission("trollz.use")){
    				// Both effects last 400 ticks. The damage is set to 0 and the event is also
    				// cancelled.
    				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 400, 2));
    				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 400, 5));
    			   	event.setDamage(0.0);
    			   	// The timer runs at once and then every 20 ticks. Count goes from 20 down to 1
    			   	// with both sounds each time, so there are 20 plays. The 20th run takes Count
    			   	// to 0 and cancels in the same run.
    			   	new BukkitRunnable() {	
    			   		int Count = 20;
    			   		public void run(){				
    			   			if(Count != -1 && Count != 0){
    			   				Count --;
    			   				player.playSound(player.getLocation(), Sound.COW_IDLE, 300, 100);
    			   				player.playSound(player.getLocation(), Sound.ZOMBIE_IDLE, 300, 100);
    			   			}
    			   			if(Count == 0){
    			   		    	// Only this timer stops; other trolls and diamond removals go on.
    			   		    	cancel();
    			   		    }
    			   	   }
    			   }.runTaskTimer(plugin, 0, 20);
    			   event.setCancelled(true);
    			}
    		}
    	}
		
		// Runs on every player-versus-player hit alongside the anvil block above, and the held
		// item decides which one acts.
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			final Player player = (Player) event.getEntity();
	 	    final Player damager = (Player) event.getDamager();
	 	   
	 	    if(damager.getItemInHand().getType() == Material.PORTAL && damager.getItemInHand().hasItemMeta()){
	 	    	if(damager.hasPermission("trollz.use")){
	 	    		// Captured at the moment of the hit, so every teleport returns to this spot
	 	    		// even after the player moves.
	 	    		final Location loc = player.getLocation();
	 	    		// pulls the player back to where they were hit every other second
	 	    		new BukkitRunnable() {	
	    			   	// The first run takes Count to 19 and teleports. Every odd Count from 19
	    			   	// down to 1 teleports, which gives 10 teleports at seconds 0, 2 and so on
	    			   	// up to 18. The 20th run reaches 0 and cancels.
	    			   	int Count = 20;
	    			   	
	    			   	public void run(){				
	    			   		if(Count != -1 && Count != 0){
	    			   			Count --;
	    			   		}
	    			   		if(Count == 19){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 17){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 15){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 13){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 11){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 9){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 7){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 5){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 3){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 1){
	    			   			player.teleport(loc);
	    			   		}
	    			   		if(Count == 0){
	    			   		    // Only this timer stops; other trolls and diamond removals go on.
	    			   		    cancel();
	    			   		}
	    			   	}
	 	    		}.runTaskTimer(plugin, 0, 20);
	 	    		event.setCancelled(true);
	 	    	}
	 	    }	
		}
	}
}
