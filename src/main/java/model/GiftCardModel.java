package model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A gift card applied to the checkout: its id, last characters, amount used and when it was applied. */
public class GiftCardModel extends RealmObject {
    /**
     * Realm keys the record by id, so two cards cannot share one.
     */
    @PrimaryKey
    private String id;
    private String lastCharacters;
    /**
     * The amount is kept as text, not as a number.
     */
    private String amountUsed;
    private Date appliedAt;

    /**
     * Realm needs a public no-argument constructor to build instances when reading records.
     */
    public GiftCardModel() {
    }

    public GiftCardModel(String id, String lastCharacters, String amountUsed, Date appliedAt) {
        this.id = id;
        this.lastCharacters = lastCharacters;
        this.amountUsed = amountUsed;
        this.appliedAt = appliedAt;
    }

    public String getId() { return id; }
    public Date getAppliedAt() { return appliedAt; }
}
