/*
 * Builds the advanced brochure configuration from one JSON object by passing each section's inner
 * "list" object to that section's parser, for SEO, social configuration (parsed as ad-word IDs),
 * logo and favicon. Both images go through the same BrandingImages parser, so the favicon path is
 * also read from a "logo" key.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BrochureAdvanceConfigModel(var seoForm: SEOForm,
                      var adWordIdConfiguration: AdWordIdConfiguration,
                      var logoForm: BrandingImages,
                      var favIconForm: BrandingImages) {

    companion object{
         fun getAdvanceConfigFromJObj(jobj:JSONObject?): BrochureAdvanceConfigModel {
             // A null input skips all parsing and returns a model built from each part's
             // no-argument constructor.
             return jobj?.let {
                 // If a section or its "list" is missing, the ?. chain passes null on to that
                 // section's parser.
                 val seoForm = SEOForm.getSEOFormFromJson(it.optJSONObject("seoForm")?.optJSONObject("list"))

                 val adwordForm = AdWordIdConfiguration.getAdWordIdConfigFromJson(it.optJSONObject("socialConfiguration")
                     ?.optJSONObject(
                     "list"
                 ))

                 val logoForm = BrandingImages.getBrandingImagesFromJson(
                     it.optJSONObject(
                     "logoForm"
                 )?.optJSONObject("list")
                 )
                 val faviconForm = BrandingImages.getBrandingImagesFromJson(
                     it.optJSONObject(
                     "favicon"
                 )?.optJSONObject("list")
                 )
                 BrochureAdvanceConfigModel(seoForm,adwordForm,logoForm,faviconForm)
             }?: BrochureAdvanceConfigModel(SEOForm(),
                 AdWordIdConfiguration(),
                 BrandingImages(),
                 BrandingImages())

        }
    }

}
