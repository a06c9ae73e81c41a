package ads;

/**
 * Unidades de anúncio de uma posição: a do AdMob, a alternativa e um campo extra (vazio nas telas).
 * Só a unidade do AdMob é carregada, pelo AdLoader.
 */
public class AdRequest2 {

    final String admobId;
    final String alternativoId;
    final String extra;

    public AdRequest2(String admobId, String alternativoId, String extra) {
        this.admobId = admobId;
        this.alternativoId = alternativoId;
        this.extra = extra;
    }
}
