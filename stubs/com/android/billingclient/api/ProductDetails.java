// Stand-in for Google Play Billing (store service not rebuilt): a catalogue product with its one-time price or subscription pricing phases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTime;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String productType, String price, List<String> phasePrices) {
        this.productId = productId;
        this.productType = productType;
        oneTime = price == null ? null : new OneTimePurchaseOfferDetails(price);
        // Each subscription product gets exactly one offer, whose token is the product id plus
        // ":offer", where the real class carries the offers and opaque tokens Google Play returns.
        subscriptionOffers = phasePrices == null ? null
                : Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer", phasePrices));
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTime; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOffers; }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String price) { formattedPrice = price; }

        public String getFormattedPrice() { return formattedPrice; }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String token, List<String> phasePrices) {
            offerToken = token;
            pricingPhases = new PricingPhases(phasePrices);
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases = new ArrayList<>();

        PricingPhases(List<String> prices) { for (String p : prices) phases.add(new PricingPhase(p)); }

        public List<PricingPhase> getPricingPhaseList() { return phases; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String price) { formattedPrice = price; }

        public String getFormattedPrice() { return formattedPrice; }
    }
}
