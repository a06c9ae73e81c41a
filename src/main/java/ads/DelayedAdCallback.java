package ads;

/**
 * Avisada pelo App quando o anúncio de abertura termina (ou não carrega), para a tela carregar os
 * seus anúncios.
 */
public interface DelayedAdCallback {

    /** delay: milissegundos que a tela pode esperar antes de carregar. */
    void loadAds(long delay);
}
