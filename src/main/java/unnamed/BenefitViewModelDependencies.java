package unnamed;

/** The benefit a benefit page shows, and the href of its CMS text. */
public final class BenefitViewModelDependencies {
    public final BenefitCode benefitType;
    public final String cmsId;

    public BenefitViewModelDependencies(BenefitCode benefitType, String cmsId) {
        this.benefitType = benefitType;
        this.cmsId = cmsId;
    }
}
