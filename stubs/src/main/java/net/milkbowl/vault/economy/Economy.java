// Stand-in for Vault: balances start at 100.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    private Map<String, Double> balances = new HashMap<>();

    public double getBalance(String name) { return balances.getOrDefault(name, 100.0); }

    public void withdrawPlayer(String name, double amount) {
        balances.put(name, getBalance(name) - amount);
        // Vault's withdrawPlayer returns an EconomyResponse rather than printing.
        System.out.println("[Economy] " + name + " has " + getBalance(name));
    }
}
