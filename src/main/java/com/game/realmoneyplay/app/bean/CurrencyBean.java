package com.game.realmoneyplay.app.bean;

/**
 * One currency a pay method offers, shown by name in CurrencyDialog.
 */
public class CurrencyBean {
    /**
     * Set only by the constructor; there is no setter.
     */
    private String name;

    public CurrencyBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
